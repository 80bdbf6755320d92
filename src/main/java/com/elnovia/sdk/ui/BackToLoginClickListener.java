/*
 * Leaves the find-password flow for the login page: the keyboard is hidden, then the parent dialog
 * swaps this view for a new LoginView.
 */
package com.elnovia.sdk.ui;

import android.view.View;

class BackToLoginClickListener implements View.OnClickListener {

	final ForgotPwdView forgotPwdView;

	BackToLoginClickListener(ForgotPwdView forgotPwdView) {
		this.forgotPwdView = forgotPwdView;
	}

	@Override
	public void onClick(View v) {
		// Hidden first, while this view is still attached and its window token is still valid.
		forgotPwdView.hideKeyboard(forgotPwdView);
		forgotPwdView.parentObj.replaceView(new LoginView(forgotPwdView.mContext));
	}

}
