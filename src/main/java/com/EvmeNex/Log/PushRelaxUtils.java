/*
 * Keeps boolean flags across starts in one private preferences file, evmenex_flags, reached
 * through a lazily created singleton.
 */
package com.EvmeNex.Log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across starts in the app's preferences.
 */
public class PushRelaxUtils {

	private static PushRelaxUtils instance;

	private final SharedPreferences prefs;

	private PushRelaxUtils(Context context) {
		// The application context keeps the singleton from holding the first caller's activity.
		// Later getInstance calls ignore the context they pass.
		prefs = context.getApplicationContext().getSharedPreferences("evmenex_flags", Context.MODE_PRIVATE);
	}

	public static synchronized PushRelaxUtils getInstance(Context context) {
		if (instance == null) {
			instance = new PushRelaxUtils(context);
		}
		return instance;
	}

	public boolean getBooleanValueFromSp(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void commit(String key, boolean value) {
		// commit writes synchronously and blocks the caller until the write ends, so a read right
		// after sees the new value.
		prefs.edit().putBoolean(key, value).commit();
	}
}
