package com.elnovia.sdk.ui;

import android.view.View;

class AgreementLinkClickListener implements View.OnClickListener {
	final RegisterView registerView;

	AgreementLinkClickListener(RegisterView registerView) {
		this.registerView = registerView;
	}

	/**
	 * Opens the agreement text in AboutDetailView with the fixed title shown.
	 */
	public void onClick(View v) {
		registerView.pushView(new AboutDetailView(registerView.mContext, 3, "示例游戏注册协议"));
	}
}
