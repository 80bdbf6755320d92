/*
 * Opens one about row: a click pushes an AboutDetailView with the row's index and title onto the
 * about page's view stack.
 */
package com.elnovia.sdk.ui;

import android.view.View;

class AboutItemClickListener implements View.OnClickListener {

	final AboutView aboutView;

	private final int index;

	private final String title;

	AboutItemClickListener(AboutView aboutView, int index, String title) {
		this.aboutView = aboutView;
		this.index = index;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		aboutView.pushView(new AboutDetailView(aboutView.mContext, index, title));
	}
}
