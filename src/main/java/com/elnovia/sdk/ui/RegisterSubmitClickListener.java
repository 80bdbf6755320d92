/*
 * Checks the register form's phone, code, password and agreement in that order, and hands the
 * values to RegisterView.submitRegister only when all four pass.
 */
package com.elnovia.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.main.LoginManager;

class RegisterSubmitClickListener implements View.OnClickListener {
	/**
	 * Keeps the owning RegisterView for the click handler.
	 */
	final RegisterView registerView;

	RegisterSubmitClickListener(RegisterView registerView) {
		this.registerView = registerView;
	}

	/** A bad phone, an empty code, a bad password or an unticked agreement gets a toast. */
	public void onClick(View v) {
		// Phone and code are trimmed but the password is not, so any spaces in it reach
		// isValidPassword and submitRegister as typed.
		String phone = RegisterView.getPhoneInput(registerView).getText().toString().trim();
		String code = RegisterView.getCodeInput(registerView).getText().toString().trim();
		String password = registerView.passwordInput.getText().toString();
		// Only the first failing check shows its toast. For example, a bad phone hides an empty
		// code, and the agreement is looked at only once the other three pass.
		if (!LoginManager.isValidPhone(phone)) {
			ToastUtil.showShortToastText(registerView.mContext, UiStrings.INVALID_PHONE_NUMBER);
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.showShortToastText(registerView.mContext, UiStrings.VERIFY_CODE_EMPTY);
		} else if (!LoginManager.isValidPassword(password)) {
			ToastUtil.showShortToastText(registerView.mContext, UiStrings.SET_PASSWORD_HINT);
		} else if (!RegisterView.isAgreed(registerView)) {
			ToastUtil.showShortToastText(registerView.mContext, UiStrings.REGISTER_AGREE_HINT);
		} else {
			RegisterView.submitRegister(registerView, phone, password, code);
		}
	}
}
