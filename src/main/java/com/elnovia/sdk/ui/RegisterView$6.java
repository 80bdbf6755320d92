package com.elnovia.sdk.ui;

import android.view.View;
import android.widget.ImageView;

class RegisterView$6 implements View.OnClickListener {
	/**
	 * Keeps the owning view and the ImageView given at construction.
	 */
	final RegisterView this$0;
	private final ImageView val$agreeView;

	RegisterView$6(RegisterView paramRegisterView, ImageView paramImageView) {
		this$0 = paramRegisterView;
		val$agreeView = paramImageView;
	}

	public native void onClick(View v);
}
