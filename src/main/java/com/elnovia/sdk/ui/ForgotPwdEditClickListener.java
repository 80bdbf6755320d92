package com.elnovia.sdk.ui;

import android.view.View;
import android.widget.EditText;

class ForgotPwdEditClickListener implements View.OnClickListener {
	final ForgotPwdView forgotPwdView;
	private final EditText editText;

	ForgotPwdEditClickListener(ForgotPwdView forgotPwdView, EditText editText) {
		this.forgotPwdView = forgotPwdView;
		this.editText = editText;
	}

	/**
	 * Click on a reset input. It keeps the target EditText, and its handling is native.
	 */
	@Override
	public native void onClick(View v);

}
