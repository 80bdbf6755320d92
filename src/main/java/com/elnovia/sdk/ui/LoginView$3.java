package com.elnovia.sdk.ui;

import android.widget.CheckBox;

// Inner class
class LoginView$3 implements android.view.View.OnClickListener {
    final LoginView this$0;
    /**
     * The CheckBox given at construction, kept for use when the click arrives.
     */
    private final CheckBox val$checkBox;

    LoginView$3(LoginView this$0, CheckBox val$checkBox) {
        this.this$0 = this$0;
        this.val$checkBox = val$checkBox;
    }

    public native void onClick(android.view.View v);
}
