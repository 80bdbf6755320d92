/*
 * Opens one fixed store page through AppUtils.openUrl, using the recharge view's context, when its
 * view is clicked.
 */
package com.elnovia.sdk.ui;

import com.elnovia.sdk.common.AppUtils;

class DownloadClientClickListener implements android.view.View.OnClickListener {
    final RechargeView rechargeView;

    DownloadClientClickListener(RechargeView rechargeView) {
        this.rechargeView = rechargeView;
    }

    public void onClick(android.view.View v) {
        // Opens the fixed store page through AppUtils.openUrl.
        AppUtils.openUrl(rechargeView.mContext, "http://store.vendor.example/market/app-detail.html?appId=YOUR_APP_ID");
    }
}
