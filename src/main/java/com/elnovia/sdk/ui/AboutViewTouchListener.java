package com.elnovia.sdk.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnovia.sdk.common.AppColor;

/**
 * Touch handler for one about row. It keeps the row's title layout, its title and the divider
 * under it.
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

	/**
	 * Marks the row while it is pressed; the event is left to the row's click.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			layout.setBackgroundColor(AppColor.COLOR_PANEL);
			titleView.setTextColor(AppColor.COLOR_BLUE);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			layout.setBackgroundColor(Color.TRANSPARENT);
			titleView.setTextColor(AppColor.COLOR_DARK_TEXT);
		}
		return false;
	}

}
