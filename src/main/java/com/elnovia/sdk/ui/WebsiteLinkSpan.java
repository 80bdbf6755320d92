/*
 * Clickable underlined span for the recharge page's site name. A tap opens the site in a browser
 * through AppUtils.openUrl, using the recharge view's context.
 */
package com.elnovia.sdk.ui;

import android.text.TextUtils;

import com.elnovia.core.style.UnderlineUrlSpan;
import com.elnovia.sdk.common.AppUtils;

class WebsiteLinkSpan extends UnderlineUrlSpan {
    final RechargeView rechargeView;

    WebsiteLinkSpan(RechargeView rechargeView, String url, int color, int decorationColor) {
        super(url, color, decorationColor);
        this.rechargeView = rechargeView;
    }

    public void onClick(android.view.View view) {
        String url = "www.vendor.example";
        if (!TextUtils.isEmpty(url)) {
            AppUtils.openUrl(rechargeView.mContext, "http://www.vendor.example");
        }
    }
}
