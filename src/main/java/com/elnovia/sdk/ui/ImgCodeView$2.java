package com.elnovia.sdk.ui;

import android.view.View;

class ImgCodeView$2 implements View.OnClickListener {
	final ImgCodeView this$0;

	ImgCodeView$2(ImgCodeView paramImgCodeView) {
		this$0 = paramImgCodeView;
	}

	/**
	 * Tapping the image fetches a new code into the same ImageView.
	 */
	public void onClick(View v) {
		ImgCodeView.access$1500(this$0, this$0.codeImage);
	}
}
