package com.elnovia.sdk.ui;

// Inner class
class PayView$3 implements android.view.View.OnClickListener {
    final PayView this$0;

    PayView$3(PayView this$0) {
        this.this$0 = this$0;
    }

    /**
     * Opens RechargeView on top of the payment form.
     */
    public void onClick(android.view.View v) {
        this$0.pushView(new RechargeView(this$0.mContext));
    }
}
