package com.elnovia.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Recharge screen. Its title bar has a close button that finishes the view.
 */
public class RechargeView extends BaseView {

	public RechargeView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		buildContent();
	}

	@Override
	protected RelativeLayout createTitleBar() {
		// The flags differ from the pay title bar only in the first two booleans.
		return createTitle("充值", true, false, true, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected native LinearLayout createContentLayout();

}
