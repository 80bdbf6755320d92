/*
 * Checks the new password on step 2 before sending it: an empty one and one LoginManager rejects
 * each get a toast, and only a valid one reaches submitNewPassword.
 */
package com.elnovia.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.elnovia.core.util.ViewUtils;
import com.elnovia.sdk.main.LoginManager;

class PasswordSubmitClickListener implements View.OnClickListener {
	final ForgotPwdView forgotPwdView;

	PasswordSubmitClickListener(ForgotPwdView forgotPwdView) {
		this.forgotPwdView = forgotPwdView;
	}

	@Override
	public void onClick(View v) {
		// Not trimmed, unlike the phone and code, so spaces count as part of the password.
		String password = forgotPwdView.pwdEdit.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ViewUtils.showShortToastText(forgotPwdView.mContext, "请输入密码");
		} else if (!LoginManager.isValidPassword(password)) {
			ViewUtils.showShortToastText(forgotPwdView.mContext, "请输入正确的密码");
		} else {
			forgotPwdView.submitNewPassword(password);
		}
	}
}
