package com.elnovia.sdk.ui;

class PaySmsCodeClickListener implements android.view.View.OnClickListener {
    final PayView payView;

    PaySmsCodeClickListener(PayView payView) {
        this.payView = payView;
    }

    /**
     * Requests the SMS code for the current order.
     */
    public void onClick(android.view.View v) {
        payView.confirmPayment();
    }
}
