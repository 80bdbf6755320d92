package com.elnovia.sdk.ui;

import android.view.View;

class ImgCodeRefreshClickListener implements View.OnClickListener {
	final ImgCodeView imgCodeView;

	ImgCodeRefreshClickListener(ImgCodeView imgCodeView) {
		this.imgCodeView = imgCodeView;
	}

	/**
	 * Tapping the image fetches a new code into the same ImageView.
	 */
	public void onClick(View v) {
		ImgCodeView.reloadCode(imgCodeView, imgCodeView.codeImage);
	}
}
