package com.elnovia.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.elnovia.core.util.ToastUtil;

class ImgCodeSubmitClickListener implements View.OnClickListener {
	final ImgCodeView imgCodeView;

	ImgCodeSubmitClickListener(ImgCodeView imgCodeView) {
		this.imgCodeView = imgCodeView;
	}

	public void onClick(View v) {
		String smsCode = imgCodeView.codeInput.getText().toString();
		// An empty input only shows a toast. The request is sent only when text is present.
		if (TextUtils.isEmpty(smsCode))
			ToastUtil
					.showShortToastText(imgCodeView.mContext, "验证码不能为空");
		else
			imgCodeView.submitCode(smsCode);
	}
}
