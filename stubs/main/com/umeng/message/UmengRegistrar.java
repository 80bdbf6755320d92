package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Umeng registrar (outside push service): the device token that PushAgent.enable
 * registered, or null before that.
 */
public class UmengRegistrar {

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("device_token", null);
	}
}
