package com.elnovia.sdk.ui;

// Inner class
class LoginView$2 implements android.view.View.OnClickListener {
    final LoginView this$0;

    LoginView$2(LoginView this$0) {
        this.this$0 = this$0;
    }

    /**
     * Opens AboutView on top of the login view in the same dialog stack.
     */
    public void onClick(android.view.View v) {
        this$0.pushView(new AboutView(this$0.mContext));
    }
}
