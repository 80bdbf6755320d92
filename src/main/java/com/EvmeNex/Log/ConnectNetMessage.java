package com.EvmeNex.Log;

import android.content.Context;

import com.EvmeNex.Pay.EvmeNexPay;

/**
 * What the log records say of this install: its channel.
 */
public class ConnectNetMessage {

	private static ConnectNetMessage instance;

	public static synchronized ConnectNetMessage getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectNetMessage();
		}
		return instance;
	}

	public String getChannel() {
		return EvmeNexPay.Channel;
	}
}
