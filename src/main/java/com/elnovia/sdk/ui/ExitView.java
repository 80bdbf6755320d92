package com.elnovia.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.sdk.common.AppColor;

public class ExitView extends BaseView {

	QbaoSdk.IExitCallback exitCallback;

	public ExitView(Context context, QbaoSdk.IExitCallback callback) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		exitCallback = callback;
		buildContent();
	}

	@Override
	protected LinearLayout aI() {
		LinearLayout layout = super.aI();
		LayoutParams params = (LayoutParams) layout.getLayoutParams();
		// Height is 21/64 of the longer screen side. For example, 1920 × 21 / 64 = 630.
		params.height = (Math.max(AppColor.screenWidth, AppColor.screenHeight) * 21 / 64);
		return layout;
	}

	@Override
	protected RelativeLayout createTitleBar() {
		return a("退出游戏", false, true, true, new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismisses the dialog without invoking either exit callback.
				finish();
			}

		});
	}

	@Override
	protected native LinearLayout aB();
}
