package com.elnovia.sdk.ui;

import android.text.TextUtils;

import com.elnovia.core.style.UnderlineUrlSpan;
import com.elnovia.sdk.common.AppUtils;

// Inner class
class RechargeView$2 extends UnderlineUrlSpan {
    final RechargeView this$0;

    RechargeView$2(RechargeView this$0, String url, int color, int decorationColor) {
        super(url, color, decorationColor);
        this.this$0 = this$0;
    }

    /**
     * The fixed site is opened no matter what URL the span was built with. The isEmpty check is on
     * a constant.
     */
    public void onClick(android.view.View view) {
        String url = "www.vendor.example";
        if (!TextUtils.isEmpty(url)) {
            AppUtils.openUrl(this$0.mContext, "http://www.vendor.example");
        }
    }
}
