/*
 * Holds the SDK's palette as ARGB ints parsed once when the class loads, plus lettered text-size
 * and spacing integers, and hands display setup to the parent StyleConfig. The colors are final
 * but come from method calls, so they are not compile-time constants and are read from this class
 * at run time. The size and spacing fields are not final, so any code can reassign them and later
 * reads see the new value.
 */
package com.elnovia.sdk.common;

import android.graphics.Color;

import com.elnovia.core.style.StyleConfig;

public class AppColor extends StyleConfig
{
	/**
	 * Color.parseColor turns a six-digit "#RRGGBB" string into an int with full alpha, so every
	 * color here is opaque; a malformed string would throw IllegalArgumentException during class
	 * initialization.
	 */
	public static final int COLOR_GRAY_TEXT      = Color.parseColor("#90909B");
	public static final int COLOR_GREY_BLUE      = Color.parseColor("#6A6A81");
	public static final int COLOR_PANEL          = Color.parseColor("#e4dfee");
	public static final int COLOR_BORDER         = Color.parseColor("#c0c0cf");
	public static final int COLOR_BORDER_LIGHT   = Color.parseColor("#e8e8f2");
	public static final int COLOR_DARK_TEXT      = Color.parseColor("#35353F");
	public static final int COLOR_HINT           = Color.parseColor("#CCCCDB");
	public static final int COLOR_BLUE           = Color.parseColor("#306EFB");
	public static final int COLOR_BLUE_DARK      = Color.parseColor("#1E4DB8");
	public static final int COLOR_GREEN          = Color.parseColor("#67A911");
	public static final int COLOR_RED            = Color.parseColor("#FB3D18");
	public static final int COLOR_RED_DARK       = Color.parseColor("#d82300");
	public static final int COLOR_LIGHT_BG       = Color.parseColor("#f8f9fb");
	public static final int COLOR_CREAM          = Color.parseColor("#fff7eb");
	public static final int COLOR_ORANGE         = Color.parseColor("#FF9600");
	public static final int COLOR_BROWN          = Color.parseColor("#D15D00");
	public static final int COLOR_ORANGE_DARK    = Color.parseColor("#f27800");
	public static final int COLOR_ORANGE_LIGHT   = Color.parseColor("#FF9600");
	public static final int COLOR_SEPARATOR      = Color.parseColor("#eaecf0");

	/**
	 * The letters do not follow size: TEXT_SIZE_O and TEXT_SIZE_R are both 40 while TEXT_SIZE_N is
	 * 100, so choose a field by its value rather than its letter.
	 */
	public static int       TEXT_SIZE_A          = 7;
	public static int       TEXT_SIZE_B          = 8;
	public static int       TEXT_SIZE_C          = 11;
	public static int       TEXT_SIZE_D          = 13;
	public static int       TEXT_SIZE_E          = 14;
	public static int       TEXT_SIZE_F          = 17;
	public static int       TEXT_SIZE_G          = 18;
	public static int       TEXT_SIZE_H          = 19;
	public static int       TEXT_SIZE_I          = 20;
	public static int       TEXT_SIZE_J          = 23;
	public static int       TEXT_SIZE_K          = 24;
	public static int       TEXT_SIZE_L          = 27;
	public static int       TEXT_SIZE_M          = 47;
	public static int       TEXT_SIZE_N          = 100;
	public static int       TEXT_SIZE_O          = 40;
	public static int       TEXT_SIZE_P          = 56;
	public static int       TEXT_SIZE_Q          = 97;
	public static int       TEXT_SIZE_R          = 40;
	public static int       TEXT_SIZE_S          = 76;

	public static int       SPACING_A            = 10;
	public static int       SPACING_B            = 11;
	public static int       SPACING_C            = 12;
	public static int       SPACING_D            = 13;
	public static int       SPACING_E            = 14;
	public static int       SPACING_F            = 15;
	public static int       SPACING_G            = 16;

	public native static void restore();

	/** Screen size and density from the display. */
	public static void init() {
		// BitmapWrapper scales images by StyleConfig.density, so wrappers built before this runs
		// use whatever density StyleConfig holds at that moment.
		StyleConfig.init();
	}
}
