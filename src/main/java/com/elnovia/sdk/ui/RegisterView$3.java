package com.elnovia.sdk.ui;

import android.view.View;

class RegisterView$3 implements View.OnClickListener {
	/**
	 * Keeps the owning RegisterView for the click handler.
	 */
	final RegisterView this$0;

	RegisterView$3(RegisterView paramRegisterView) {
		this$0 = paramRegisterView;
	}

	public native void onClick(View v);
}
