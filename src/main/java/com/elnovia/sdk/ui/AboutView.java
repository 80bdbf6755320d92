package com.elnovia.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Root about page. Its rows open an AboutDetailView through AboutItemClickListener.
 */
public class AboutView extends BaseView {

	public AboutView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		buildContent();
	}

	@Override
	protected RelativeLayout createTitleBar() {
		return a("关于星乐游戏", true, false, false, new OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish closes the entire dialog stack rather than popping back.
				finish();
			}

		});
	}

	private native LinearLayout b(int index, String title);

	@Override
	protected native LinearLayout aB();
}
