/*
 * Opens a fixed store address through AppUtils.openUrl, using the exit page's context.
 */
package com.elnovia.sdk.ui;

import android.view.View;

import com.elnovia.sdk.common.AppUtils;

class OpenStoreClickListener implements View.OnClickListener {

	final ExitView exitView;

	OpenStoreClickListener(ExitView exitView) {
		this.exitView = exitView;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openUrl(exitView.mContext, "http://store.example");
	}

}
