/*
 * Swaps the close mark's image while it is pressed. Only ACTION_UP brings back the normal image;
 * other actions leave it unchanged.
 */
package com.elnovia.sdk.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class CloseTouchListener implements View.OnTouchListener {
	final BaseView baseView;
	private final ImageView closeIcon;

	CloseTouchListener(BaseView baseView, ImageView closeIcon) {
		this.baseView = baseView;
		this.closeIcon = closeIcon;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			closeIcon.setImageDrawable(baseView.getDrawable("qb_title_close_down"));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			closeIcon.setImageDrawable(baseView.getDrawable("qb_title_close"));
		}
		// Returning false lets the close mark's click listener, the createTitle callback, still
		// run.
		return false;
	}

}
