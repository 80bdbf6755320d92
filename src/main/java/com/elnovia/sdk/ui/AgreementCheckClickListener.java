package com.elnovia.sdk.ui;

import android.view.View;
import android.widget.ImageView;

class AgreementCheckClickListener implements View.OnClickListener {
	/**
	 * Keeps the owning view and the ImageView given at construction.
	 */
	final RegisterView registerView;
	private final ImageView agreeView;

	AgreementCheckClickListener(RegisterView registerView, ImageView agreeView) {
		this.registerView = registerView;
		this.agreeView = agreeView;
	}

	/** Ticks or unticks the agreement, and shows it. */
	public void onClick(View v) {
		boolean agreed = !RegisterView.isAgreed(registerView);
		RegisterView.setAgreed(registerView, agreed);
		agreeView.setImageDrawable(registerView.getDrawable(agreed ? "qb_checked" : "qb_unchecked"));
	}
}
