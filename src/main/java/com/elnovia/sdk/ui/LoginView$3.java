package com.elnovia.sdk.ui;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.common.UiStrings;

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

    /**
     * An empty account or password gets a toast and sends nothing.
     */
    public void onClick(android.view.View v) {
        String account = this$0.accountInput.getText().toString().trim();
        String password = LoginView.access$1000(this$0).getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showShortToastText(this$0.mContext, UiStrings.ENTER_ACCOUNT);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToastText(this$0.mContext, UiStrings.ENTER_PASSWORD);
        } else {
            LoginView.access$1300(this$0, account, password, val$checkBox.isChecked());
        }
    }
}
