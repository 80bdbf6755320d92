package com.elnovia.sdk.ui;

import com.elnovia.sdk.common.AppUtils;

// Inner class
class RechargeView$3 implements android.view.View.OnClickListener {
    final RechargeView this$0;

    RechargeView$3(RechargeView this$0) {
        this.this$0 = this$0;
    }

    public void onClick(android.view.View v) {
        // Opens the fixed store page through AppUtils.openUrl.
        AppUtils.openUrl(this$0.mContext, "http://store.vendor.example/market/app-detail.html?appId=YOUR_APP_ID");
    }
}
