package com.elnovia.sdk.ui;

import com.elnovia.sdk.main.LoginManager;

class ForgotPwdClickListener implements android.view.View.OnClickListener {
    final LoginView loginView;

    ForgotPwdClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    public void onClick(android.view.View v) {
        String account = loginView.accountInput.getText().toString();
        // The account is carried over only if it passes isValidPhone. Otherwise the
        // forgot-password view starts with an empty string.
        if (LoginManager.isValidPhone(account)) {
            loginView.pushView(new ForgotPwdView(loginView.mContext, account));
        } else {
            loginView.pushView(new ForgotPwdView(loginView.mContext, ""));
        }
    }
}
