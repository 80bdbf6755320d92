package com.elnovia.sdk.ui;

import android.view.View;

class RegisterView$5 implements View.OnClickListener {
	final RegisterView this$0;

	RegisterView$5(RegisterView paramRegisterView) {
		this$0 = paramRegisterView;
	}

	/**
	 * Opens the agreement text in AboutDetailView with the fixed title shown.
	 */
	public void onClick(View v) {
		this$0.pushView(new AboutDetailView(this$0.mContext, 3, "示例游戏注册协议"));
	}
}
