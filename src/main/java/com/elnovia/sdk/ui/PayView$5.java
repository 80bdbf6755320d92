package com.elnovia.sdk.ui;

// Inner class
class PayView$5 implements android.view.View.OnClickListener {
    final PayView this$0;

    PayView$5(PayView this$0) {
        this.this$0 = this$0;
    }

    /**
     * Requests the SMS code for the current order.
     */
    public void onClick(android.view.View v) {
        this$0.confirmPayment();
    }
}
