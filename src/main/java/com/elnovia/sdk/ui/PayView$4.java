package com.elnovia.sdk.ui;

import android.widget.TextView;

// Inner class
class PayView$4 implements android.widget.CompoundButton.OnCheckedChangeListener {
    final PayView this$0;
    /**
     * The two labels given at construction, kept for the check-change handler.
     */
    private final TextView val$fpayPwdLabel;
    private final TextView val$fsmsCodeLabel;

    PayView$4(PayView this$0, TextView val$fpayPwdLabel, TextView val$fsmsCodeLabel) {
        this.this$0 = this$0;
        this.val$fpayPwdLabel = val$fpayPwdLabel;
        this.val$fsmsCodeLabel = val$fsmsCodeLabel;
    }

    /**
     * Choosing the coupons takes them off the amount due (the first label) and off the coupons
     * left (the second).
     */
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        val$fpayPwdLabel.setText(this$0.amountText(isChecked));
        val$fsmsCodeLabel.setText(this$0.couponText(isChecked));
    }
}
