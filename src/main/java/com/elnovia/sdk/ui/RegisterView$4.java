package com.elnovia.sdk.ui;

import android.view.View;
import android.widget.EditText;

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

	public native void onClick(View v);
}
