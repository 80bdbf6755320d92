package com.elnovia.sdk.ui;

import android.view.View;
import android.widget.EditText;

import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.common.AppConfig;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.main.LoginManager;

class RegisterVerifyCodeClickListener implements View.OnClickListener {
	/**
	 * Keeps the owning view and the EditText given at construction.
	 */
	final RegisterView registerView;
	private final EditText editText;

	RegisterVerifyCodeClickListener(RegisterView registerView, EditText editText) {
		this.registerView = registerView;
		this.editText = editText;
	}

	/** A valid phone opens the image code page, whose success starts this page's countdown. */
	public void onClick(View v) {
		String phone = editText.getText().toString().trim();
		if (!LoginManager.isValidPhone(phone)) {
			ToastUtil.showShortToastText(registerView.mContext, UiStrings.INVALID_PHONE_NUMBER);
		} else {
			registerView.pushView(new ImgCodeView(registerView.mContext, phone, AppConfig.BizType.REGISTER,
					RegisterView.getCountdownHandler(registerView)));
		}
	}
}
