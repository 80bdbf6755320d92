package com.elnovia.core.style;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that hands touch handling on link spans to a native onTouchEvent.
 */
public class ClickLinkMovement extends LinkMovementMethod {

	private static ClickLinkMovement instance;
	int style;
	int color;

	public ClickLinkMovement(int style, int color) {
		this.style = style;
		this.color = color;
	}

	/**
	 * Only the first call's style and color take effect; later calls return that same instance and
	 * ignore their arguments.
	 */
	public static MovementMethod getInstance(int style, int color) {
		if (instance == null)
			instance = new ClickLinkMovement(style, color);
		return instance;
	}

	@Override
	public native boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event);
}
