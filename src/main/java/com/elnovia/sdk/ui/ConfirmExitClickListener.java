/*
 * Confirms exiting: the dialog is dismissed, SdkManager.exitApp runs, and then the exit callback
 * is told, in that order.
 */
package com.elnovia.sdk.ui;

import android.view.View;

import com.elnovia.sdk.main.SdkManager;

class ConfirmExitClickListener implements View.OnClickListener {
	final ExitView exitView;

	ConfirmExitClickListener(ExitView exitView) {
		this.exitView = exitView;
	}

	@Override
	public void onClick(View v) {
		exitView.finish();
		SdkManager.exitApp();
		exitView.exitCallback.onConfirmExit();
	}

}
