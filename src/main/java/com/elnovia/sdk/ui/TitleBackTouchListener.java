/*
 * Gives the title bar's back area a pressed look: the arrow image and the title colour change on
 * ACTION_DOWN and are restored on ACTION_UP.
 */
package com.elnovia.sdk.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnovia.sdk.common.AppColor;

class TitleBackTouchListener implements View.OnTouchListener {
	final BaseView baseView;
	private final ImageView backIcon;
	private final TextView titleView;

	TitleBackTouchListener(BaseView baseView, ImageView backIcon, TextView titleView) {
		this.baseView = baseView;
		this.backIcon = backIcon;
		this.titleView = titleView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			backIcon.setImageDrawable(baseView.getDrawable("qb_title_back_down"));
			titleView.setTextColor(AppColor.COLOR_GREY_BLUE);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// COLOR_BORDER matches the colour createTitle gives the title, so release restores its
			// look.
			backIcon.setImageDrawable(baseView.getDrawable("qb_title_back"));
			titleView.setTextColor(AppColor.COLOR_BORDER);
		}
		// Returning false leaves the event to PopViewClickListener, which pops the page.
		return false;
	}

}
