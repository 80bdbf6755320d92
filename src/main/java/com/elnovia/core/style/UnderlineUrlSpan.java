package com.elnovia.core.style;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * URL span that always draws underlined, in the stored color.
 */
public class UnderlineUrlSpan extends URLSpan {

	int style;
	int color;

	/**
	 * Leaves color at 0, which draws the text fully transparent.
	 */
	public UnderlineUrlSpan(String url) {
		super(url);
	}

	public UnderlineUrlSpan(String url, int color) {
		super(url);
		this.color = color;
	}

	public UnderlineUrlSpan(String url, int style, int color) {
		super(url);
		this.style = style;
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(color);
		ds.setUnderlineText(true);// 添加下划线
	}

	/**
	 * Length of the URL string, not of the spanned text.
	 */
	public int length() {
		return getURL().length();
	}

	public int getStyle() {
		return style;
	}

	public int getColor() {
		return color;
	}
}
