package com.elnovia.core.sms;

import android.content.Context;

/**
 * A send callback that knows its context and the SIM slot the message went out on.
 */
public abstract class SmsSendCallback extends SmsCallback {

	protected Context context;

	protected int slot;

	public SmsSendCallback(Context context) {
		this.context = context;
	}
}
