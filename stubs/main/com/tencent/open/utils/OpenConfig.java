package com.tencent.open.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Tencent open-platform config (outside code): one app's settings, kept in that
 * app's preferences file.
 */
public class OpenConfig {

	private final SharedPreferences prefs;

	private OpenConfig(Context context, String appId) {
		prefs = context.getSharedPreferences("OpenConfig_" + appId, Context.MODE_PRIVATE);
	}

	public static OpenConfig getInstance(Context context, String appId) {
		return new OpenConfig(context, appId);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}
}
