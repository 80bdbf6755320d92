/*
 * Receives broadcasts; its onReceive leaves both the context and the intent it is given untouched.
 */
package com.elnovia.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 网络状态监听广播
 */

public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
