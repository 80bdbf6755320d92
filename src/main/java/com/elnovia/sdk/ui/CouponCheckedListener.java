package com.elnovia.sdk.ui;

import android.widget.TextView;

class CouponCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final PayView payView;
    /**
     * The two labels given at construction, kept for the check-change handler.
     */
    private final TextView amountLabel;
    private final TextView couponLabel;

    CouponCheckedListener(PayView payView, TextView amountLabel, TextView couponLabel) {
        this.payView = payView;
        this.amountLabel = amountLabel;
        this.couponLabel = couponLabel;
    }

    /**
     * Choosing the coupons takes them off the amount due (the first label) and off the coupons
     * left (the second).
     */
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        amountLabel.setText(payView.amountText(isChecked));
        couponLabel.setText(payView.couponText(isChecked));
    }
}
