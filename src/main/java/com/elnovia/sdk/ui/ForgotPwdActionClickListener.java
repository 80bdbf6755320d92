package com.elnovia.sdk.ui;

import android.text.TextUtils;
import android.view.View;

import com.elnovia.core.util.ViewUtils;
import com.elnovia.sdk.common.UiStrings;

class ForgotPwdActionClickListener implements View.OnClickListener {
	final ForgotPwdView forgotPwdView;

	ForgotPwdActionClickListener(ForgotPwdView forgotPwdView) {
		this.forgotPwdView = forgotPwdView;
	}

	/**
	 * Step 1's next: an empty code gets a toast, else the phone and code are checked.
	 */
	@Override
	public void onClick(View v) {
		String code = forgotPwdView.codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			ViewUtils.showShortToastText(forgotPwdView.mContext, UiStrings.VERIFY_CODE_EMPTY);
		} else {
			forgotPwdView.submitReset(forgotPwdView.phoneEdit.getText().toString().trim(), code);
		}
	}

}
