/*
 * Holds the state shared across the SDK. The optional activity and the network receiver belong to
 * each instance. The static context is overwritten by each constructor, and the static handler is
 * set only through setHandler, so the latest value wins for all readers.
 */
package com.elnovia.sdk.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.elnovia.sdk.service.NetworkChangeReceiver;

public class SdkBase {

	protected Activity activity;

	protected static Context appContext;

	protected NetworkChangeReceiver networkReceiver;

	protected static Handler handler;

	public SdkBase(Context context) {
		appContext = context;
	}

	public SdkBase(Activity context) {
		activity = context;
		appContext = context.getApplicationContext();
	}

	public static Context getContext() {
		return appContext;
	}

	public static void setContext(Context mContext) {
		SdkBase.appContext = mContext;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static void setHandler(Handler handler) {
		SdkBase.handler = handler;
	}

}
