package com.elnovia.sdk.ui;

import android.view.View;

class ForgotPwdActionClickListener implements View.OnClickListener {
	final ForgotPwdView forgotPwdView;

	ForgotPwdActionClickListener(ForgotPwdView forgotPwdView) {
		this.forgotPwdView = forgotPwdView;
	}

	/**
	 * Step action click. Its logic is native and reaches the page through the stored reference.
	 */
	@Override
	public native void onClick(View v);

}
