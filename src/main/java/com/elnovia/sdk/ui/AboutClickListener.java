package com.elnovia.sdk.ui;

class AboutClickListener implements android.view.View.OnClickListener {
    final LoginView loginView;

    AboutClickListener(LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * Opens AboutView on top of the login view in the same dialog stack.
     */
    public void onClick(android.view.View v) {
        loginView.pushView(new AboutView(loginView.mContext));
    }
}
