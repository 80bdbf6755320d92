package com.elnovia.core.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * Shape drawable that fills with one paint and outlines with a separate stroke paint.
 */
public class BorderDrawable extends ShapeDrawable {
	private Paint strokePaint;
	private Paint basePaint;

	/**
	 * The fill paint starts as a copy of the drawable's own paint, so changing it leaves
	 * getPaint() alone.
	 */
	public BorderDrawable(Shape shape, int fillColor, int strokeColor, int borderSize) {
		super(shape);
		basePaint = new Paint(getPaint());
		basePaint.setColor(fillColor);
		// Anti-aliased stroke of borderSize pixels in strokeColor.
		strokePaint = new Paint(new Paint(Paint.ANTI_ALIAS_FLAG));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(borderSize);
		strokePaint.setColor(strokeColor);
		strokePaint.setDither(true);
	}

	/**
	 * Returns null for any type other than RECT or ROUND_RECT. ROUND_RECT reads
	 * StyleConfig.cornerRadii as it is at call time.
	 */
	public static ShapeDrawable create(int type, int fillColor, int strokeColor) {
		ShapeDrawable result = null;
		Shape shape = null;
		switch (type) {
		case ShapeType.RECT:
			shape = new RectShape();
			result = new BorderDrawable(shape, fillColor, strokeColor, StyleConfig.BORDER_SIZE);
			break;
		case ShapeType.ROUND_RECT:
			shape = new RoundRectShape(StyleConfig.cornerRadii, null, null);
			result = new BorderDrawable(shape, fillColor, strokeColor, StyleConfig.BORDER_SIZE);
			break;
		}
		return result;
	}

	/** The fill, then the border over it. */
	@Override
	protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
		shape.draw(canvas, basePaint);
		shape.draw(canvas, strokePaint);
	}

	public static class ShapeType {
		public static final int RECT = 0;
		public static final int ROUND_RECT = 1;
	}
}
