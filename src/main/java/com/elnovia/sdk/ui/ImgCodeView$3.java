package com.elnovia.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.elnovia.core.util.ToastUtil;

class ImgCodeView$3 implements View.OnClickListener {
	final ImgCodeView this$0;

	ImgCodeView$3(ImgCodeView paramImgCodeView) {
		this$0 = paramImgCodeView;
	}

	public void onClick(View v) {
		String smsCode = this$0.codeInput.getText().toString();
		// An empty input only shows a toast. The request is sent only when text is present.
		if (TextUtils.isEmpty(smsCode))
			ToastUtil
					.showShortToastText(this$0.mContext, "验证码不能为空");
		else
			this$0.submitCode(smsCode);
	}
}
