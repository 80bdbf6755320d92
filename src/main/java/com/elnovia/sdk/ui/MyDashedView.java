/*
 * Draws one dashed horizontal line across the view's full width, through its vertical middle. The
 * stroke paint is set up once in the constructor, and the layout height equals the thickness.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A horizontal dashed line in the given colour and thickness, across the view's width.
 */
public class MyDashedView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyDashedView(Context context, int color, int thickness) {
		super(context);
		paint.setColor(color);
		paint.setStrokeWidth(thickness);
		paint.setStyle(Paint.Style.STROKE);
		// Dashes are three times the thickness and gaps twice it. A thickness of 2 gives 6-pixel
		// dashes and 4-pixel gaps.
		paint.setPathEffect(new DashPathEffect(new float[] { thickness * 3, thickness * 2 }, 0));
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, thickness));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Centring the line on half the height keeps the whole stroke inside a view that is
		// exactly as tall as the stroke.
		float y = getHeight() / 2f;
		canvas.drawLine(0, y, getWidth(), y, paint);
	}
}
