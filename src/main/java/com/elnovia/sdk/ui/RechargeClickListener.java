package com.elnovia.sdk.ui;

class RechargeClickListener implements android.view.View.OnClickListener {
    final PayView payView;

    RechargeClickListener(PayView payView) {
        this.payView = payView;
    }

    /**
     * Opens RechargeView on top of the payment form.
     */
    public void onClick(android.view.View v) {
        payView.pushView(new RechargeView(payView.mContext));
    }
}
