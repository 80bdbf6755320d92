/*
 * Cancels exiting: the dialog is dismissed, then the exit callback hears that the exit was
 * cancelled.
 */
package com.elnovia.sdk.ui;

import android.view.View;

class CancelExitClickListener implements View.OnClickListener {

	final ExitView exitView;

	CancelExitClickListener(ExitView exitView) {
		this.exitView = exitView;
	}

	@Override
	public void onClick(View v) {
		exitView.finish();
		exitView.exitCallback.onCancelExit();
	}

}
