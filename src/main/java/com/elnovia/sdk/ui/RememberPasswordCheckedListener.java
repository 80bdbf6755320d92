package com.elnovia.sdk.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class RememberPasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LoginView loginView;
    private final CheckBox rememberBox;

    RememberPasswordCheckedListener(LoginView loginView, CheckBox rememberBox) {
        this.loginView = loginView;
        this.rememberBox = rememberBox;
    }

    /**
     * Only the background drawable changes to match the state. The checked value itself is left to
     * the CheckBox.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rememberBox.setBackgroundDrawable(loginView.getDrawable("qb_checked"));
        } else {
            rememberBox.setBackgroundDrawable(loginView.getDrawable("qb_unchecked"));
        }
    }
}
