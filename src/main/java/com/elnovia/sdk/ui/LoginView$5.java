package com.elnovia.sdk.ui;

import com.elnovia.sdk.main.LoginManager;

// Inner class
class LoginView$5 implements android.view.View.OnClickListener {
    final LoginView this$0;

    LoginView$5(LoginView this$0) {
        this.this$0 = this$0;
    }

    public void onClick(android.view.View v) {
        String account = this$0.accountInput.getText().toString();
        // The account is carried over only if it passes isValidPhone. Otherwise the
        // forgot-password view starts with an empty string.
        if (LoginManager.isValidPhone(account)) {
            this$0.pushView(new ForgotPwdView(this$0.mContext, account));
        } else {
            this$0.pushView(new ForgotPwdView(this$0.mContext, ""));
        }
    }
}
