package com.elnovia.sdk.ui;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.common.UiStrings;

class LoginClickListener implements android.view.View.OnClickListener {
    final LoginView loginView;
    /**
     * The CheckBox given at construction, kept for use when the click arrives.
     */
    private final CheckBox rememberBox;

    LoginClickListener(LoginView loginView, CheckBox rememberBox) {
        this.loginView = loginView;
        this.rememberBox = rememberBox;
    }

    /**
     * An empty account or password gets a toast and sends nothing.
     */
    public void onClick(android.view.View v) {
        String account = loginView.accountInput.getText().toString().trim();
        String password = LoginView.getPasswordInput(loginView).getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToastText(loginView.mContext, UiStrings.ENTER_ACCOUNT);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToastText(loginView.mContext, UiStrings.ENTER_PASSWORD);
        } else {
            LoginView.submitLogin(loginView, account, password, rememberBox.isChecked());
        }
    }
}
