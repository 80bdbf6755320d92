package com.elnovia.sdk.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

// Inner class
class LoginView$1 implements CompoundButton.OnCheckedChangeListener {
    final LoginView this$0;
    private final CheckBox val$agree;

    LoginView$1(LoginView this$0, CheckBox val$agree) {
        this.this$0 = this$0;
        this.val$agree = val$agree;
    }

    /**
     * Only the background drawable changes to match the state. The checked value itself is left to
     * the CheckBox.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            val$agree.setBackgroundDrawable(this$0.getDrawable("qb_checked"));
        } else {
            val$agree.setBackgroundDrawable(this$0.getDrawable("qb_unchecked"));
        }
    }
}
