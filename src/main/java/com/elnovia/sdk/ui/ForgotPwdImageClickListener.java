package com.elnovia.sdk.ui;

import android.view.View;
import android.widget.ImageView;

class ForgotPwdImageClickListener implements View.OnClickListener {
	final ForgotPwdView forgotPwdView;
	private final ImageView imageView;

	ForgotPwdImageClickListener(ForgotPwdView forgotPwdView, ImageView imageView) {
		this.forgotPwdView = forgotPwdView;
		this.imageView = imageView;
	}

	/**
	 * Image click on the reset page. It keeps the ImageView, and its handling is native.
	 */
	@Override
	public native void onClick(View arg0);

}
