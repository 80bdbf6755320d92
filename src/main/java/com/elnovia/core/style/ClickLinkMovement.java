package com.elnovia.core.style;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method whose onTouchEvent clicks the link span under a tap.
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

	/**
	 * A touch on a link span takes the event; lifting the finger there clicks the link.
	 */
	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
			MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
			int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
			Layout layout = widget.getLayout();
			int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
			ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
			if (links.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					links[0].onClick(widget);
				}
				return true;
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}
}
