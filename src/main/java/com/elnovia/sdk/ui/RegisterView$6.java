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

	/** Ticks or unticks the agreement, and shows it. */
	public void onClick(View v) {
		boolean agreed = !RegisterView.access$1600(this$0);
		RegisterView.access$1500(this$0, agreed);
		val$agreeView.setImageDrawable(this$0.getDrawable(agreed ? "qb_checked" : "qb_unchecked"));
	}
}
