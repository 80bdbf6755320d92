/*
 * Pops the current page from the parent dialog's stack when the title's back area is clicked.
 */
package com.elnovia.sdk.ui;

import android.view.View;

class PopViewClickListener implements View.OnClickListener {

	final BaseView baseView;

	PopViewClickListener(BaseView baseView) {
		this.baseView = baseView;
	}

	@Override
	public void onClick(View v) {
		baseView.popView();
	}

}
