/*
 * Dialog that holds a stack of page views. pushView shows a new page on top, pop goes back one
 * page and dismisses at the last one, and replaceView swaps the top page. Any BaseView set as
 * content gets this dialog as its parent. Dismissing finishes every BaseView still on the stack
 * and empties it, and the back key asks the top BaseView to popView.
 */
package com.elnovia.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Stack;

public class StackDialog extends Dialog {

	private Stack<View> viewStack = new Stack<View>();

	public StackDialog(Context context) {
		super(context);
	}

	public StackDialog(Context context, View view, boolean cancelable) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// API 14 and later dim the background by half; older versions set the blur and dim flags
		// instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().setDimAmount(0.5f);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		setCancelable(cancelable);
		bindDismissListener();
	}

	public StackDialog(Context context, boolean cancelable) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().setDimAmount(.5f);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		setCancelable(cancelable);
		bindDismissListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard starts hidden, and the window resizes when it opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		if (view instanceof BaseView) {
			((BaseView) view).setParentObj(this);
		}
	}

	public static void show(Context context, View view, boolean cancelable) {
		StackDialog popup = new StackDialog(context, view, cancelable);
		popup.pushView(view);
		popup.show();
	}

	public Stack<View> getViewStack() {
		return viewStack;
	}

	public void pop() {
		// With one page or none left the dialog is dismissed instead, so the last page is never
		// popped and the dismiss listener finishes it.
		if (viewStack.size() <= 1) {
			dismiss();
		} else {
			viewStack.pop();
			setContentView(viewStack.peek());
		}
	}

	public void pushView(View v) {
		viewStack.push(v);
		setContentView(v);
	}

	public void replaceView(View v) {
		// Needs a non-empty stack, because Stack.pop throws EmptyStackException when the stack is
		// empty.
		viewStack.pop();
		pushView(v);
	}

	private void bindDismissListener() {
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (viewStack.isEmpty()) {
					return;
				}
				for (View view : viewStack) {
					if (view instanceof BaseView) {
						((BaseView) view).finish();
					}
				}
				viewStack.clear();
			}
		});
	}

	public native boolean containsTag(String tagName);

	@Override
	public void onBackPressed() {
		// Back goes to the top page's popView, so the LoginView and PayView overrides report a
		// cancel. A top view that is not a BaseView ignores the back key.
		if (viewStack.isEmpty()) {
			dismiss();
		} else {
			View topView = viewStack.peek();
			if (topView instanceof BaseView) {
				((BaseView) topView).popView();
			}
		}
	}

}
