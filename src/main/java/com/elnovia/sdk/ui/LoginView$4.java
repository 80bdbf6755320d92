package com.elnovia.sdk.ui;

// Inner class
class LoginView$4 implements android.view.View.OnClickListener {
    final LoginView this$0;

    LoginView$4(LoginView this$0) {
        this.this$0 = this$0;
    }

    /**
     * Opens RegisterView on top of the login view.
     */
    public void onClick(android.view.View v) {
        this$0.pushView(new RegisterView(this$0.mContext));
    }
}
