package com.elnovia.sdk.ui;

import android.view.View;
import android.widget.EditText;

import com.elnovia.core.util.ViewUtils;
import com.elnovia.sdk.common.AppConfig;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.main.LoginManager;

class ForgotPwdVerifyCodeClickListener implements View.OnClickListener {
	final ForgotPwdView forgotPwdView;
	private final EditText editText;

	ForgotPwdVerifyCodeClickListener(ForgotPwdView forgotPwdView, EditText editText) {
		this.forgotPwdView = forgotPwdView;
		this.editText = editText;
	}

	/**
	 * The get-code label: a bad phone in the kept field gets a toast, else the image code page
	 * opens for the find-password code.
	 */
	@Override
	public void onClick(View v) {
		String phone = editText.getText().toString().trim();
		if (!LoginManager.isValidPhone(phone)) {
			ViewUtils.showShortToastText(forgotPwdView.mContext, UiStrings.INVALID_PHONE_NUMBER);
		} else {
			forgotPwdView.pushView(new ImgCodeView(forgotPwdView.mContext, phone, AppConfig.BizType.FIND_PASSWORD,
					forgotPwdView.mHandler));
		}
	}

}
