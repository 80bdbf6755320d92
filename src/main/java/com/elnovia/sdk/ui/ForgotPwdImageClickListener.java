/*
 * Toggles whether the new password on step 2 of the find-password flow is shown or masked, and
 * switches the mark beside it.
 */
package com.elnovia.sdk.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

class ForgotPwdImageClickListener implements View.OnClickListener {
	final ForgotPwdView forgotPwdView;
	private final ImageView imageView;

	ForgotPwdImageClickListener(ForgotPwdView forgotPwdView, ImageView imageView) {
		this.forgotPwdView = forgotPwdView;
		this.imageView = imageView;
	}

	/**
	 * The mark beside the new password: shows or hides the password, and shows which.
	 */
	@Override
	public void onClick(View v) {
		// A null transformation means the text is shown. The password input type starts masked, so
		// the first click shows the text and checks the mark, and the second masks it again.
		boolean shown = forgotPwdView.pwdEdit.getTransformationMethod() == null;
		forgotPwdView.pwdEdit.setTransformationMethod(shown ? PasswordTransformationMethod.getInstance() : null);
		imageView.setImageDrawable(forgotPwdView.getDrawable(shown ? "qb_unchecked" : "qb_checked"));
	}

}
