package com.elnovia.core.sms;

import android.content.Context;

/**
 * Static-only helper; the private constructor blocks instances.
 */
public final class SmsSender {
	public static final String ACTION_SENT = "cn.emagsoftware.telephony.SMS_SENT";
	public static final String ACTION_DELIVERED = "cn.emagsoftware.telephony.SMS_DELIVERED";
	private static String TAG = "SmsUtils";
	private static int sendCount = 0;

	private SmsSender() {
	}

	/**
	 * Shared by every send in the process, so one retry anywhere uses up the retry for all later
	 * failures.
	 */
	static int retryCount = 0;

	static native void sendSmsWithRetry(Context context, String phoneNumber, short destPort,
			Object data, SmsSendCallback callback, int from, int to);

	public static native void sendSms(Context context, String phoneNumber, short destPort, Object data,
			SmsCallback callback, int slot);
}
