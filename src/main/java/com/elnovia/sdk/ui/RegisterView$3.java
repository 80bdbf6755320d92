package com.elnovia.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.main.LoginManager;

class RegisterView$3 implements View.OnClickListener {
	/**
	 * Keeps the owning RegisterView for the click handler.
	 */
	final RegisterView this$0;

	RegisterView$3(RegisterView paramRegisterView) {
		this$0 = paramRegisterView;
	}

	/** A bad phone, an empty code, a bad password or an unticked agreement gets a toast. */
	public void onClick(View v) {
		String phone = RegisterView.access$1100(this$0).getText().toString().trim();
		String code = RegisterView.access$1000(this$0).getText().toString().trim();
		String password = this$0.passwordInput.getText().toString();
		if (!LoginManager.isValidPhone(phone)) {
			ToastUtil.showShortToastText(this$0.mContext, UiStrings.INVALID_PHONE_NUMBER);
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.showShortToastText(this$0.mContext, UiStrings.VERIFY_CODE_EMPTY);
		} else if (!LoginManager.isValidPassword(password)) {
			ToastUtil.showShortToastText(this$0.mContext, UiStrings.SET_PASSWORD_HINT);
		} else if (!RegisterView.access$1600(this$0)) {
			ToastUtil.showShortToastText(this$0.mContext, UiStrings.REGISTER_AGREE_HINT);
		} else {
			RegisterView.access$1900(this$0, phone, password, code);
		}
	}
}
