package com.elnovia.sdk.ui;

class RegisterClickListener implements android.view.View.OnClickListener {
    final LoginView loginView;

    RegisterClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * Opens RegisterView on top of the login view.
     */
    public void onClick(android.view.View v) {
        loginView.pushView(new RegisterView(loginView.mContext));
    }
}
