package com.elnovia.sdk.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Touch handler for one about row. It keeps the row, its title and a second layout, and the touch
 * logic itself is native.
 */
class AboutViewTouchListener implements View.OnTouchListener {
	final AboutView aboutView;

	private final LinearLayout layout;

	private final TextView titleView;

	private final LinearLayout otherLayout;

	AboutViewTouchListener(AboutView aboutView, LinearLayout layout, TextView titleView, LinearLayout otherLayout) {
		this.aboutView = aboutView;
		this.layout = layout;
		this.titleView = titleView;
		this.otherLayout = otherLayout;
	}

	@Override
	public native boolean onTouch(View view, MotionEvent event);

}
