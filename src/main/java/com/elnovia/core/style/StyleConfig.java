package com.elnovia.core.style;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Shared, mutable layout defaults; the screen values assume 480x800 at density 1 until changed.
 */
public class StyleConfig {

	public static final int BORDER_SIZE = 2;
	public static float density = 1;
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	public static float defaultLineWidth = 4;

	public static int minSpacing = 2;
	public static int smallSpacing = 5;
	public static int mediumSpacing = 10;
	public static int largeSpacing = 15;
	public static int xlargeSpacing = 20;
	public static int xxlargeSpacing = 30;

	/**
	 * Resets only spacings and line width; density, screen size and corner radii keep their
	 * current values.
	 */
	public static void restore() {
		minSpacing = 2;
		smallSpacing = 5;
		mediumSpacing = 10;
		largeSpacing = 15;
		xlargeSpacing = 20;
		xxlargeSpacing = 30;
		defaultLineWidth = 4;
	}

	public static float[] cornerRadii;
	public static float[] cornerRadiiOuter;
	public static float[] cornerRadiiInner;

	/**
	 * Takes density and screen size from the display, and the corner radii from the density.
	 */
	public static void init() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		density = metrics.density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		float radius = 6 * density;
		cornerRadii = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
	}

	public enum Alignment {
		ALIGN_LEFT, // 左对齐
		ALIGN_RIGHT, // 右对齐
		ALIGN_CENTER, // 居中
		ALIGN_ENDS_BOTH, // 2端对齐
		ALIGN_SPREAD,// 等间距
	}
}
