package com.elnovia.sdk.ui;

import android.view.View;
import android.widget.EditText;

import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.common.AppConfig;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.main.LoginManager;

class RegisterView$4 implements View.OnClickListener {
	/**
	 * Keeps the owning view and the EditText given at construction.
	 */
	final RegisterView this$0;
	private final EditText val$editText;

	RegisterView$4(RegisterView paramRegisterView, EditText paramEditText) {
		this$0 = paramRegisterView;
		val$editText = paramEditText;
	}

	/** A valid phone opens the image code page, whose success starts this page's countdown. */
	public void onClick(View v) {
		String phone = val$editText.getText().toString().trim();
		if (!LoginManager.isValidPhone(phone)) {
			ToastUtil.showShortToastText(this$0.mContext, UiStrings.INVALID_PHONE_NUMBER);
		} else {
			this$0.pushView(new ImgCodeView(this$0.mContext, phone, AppConfig.BizType.TYPE_21,
					RegisterView.access$1700(this$0)));
		}
	}
}
