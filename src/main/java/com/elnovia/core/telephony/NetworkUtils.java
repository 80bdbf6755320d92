/*
 * Reads the active connection from ConnectivityManager to tell whether the device is online and
 * which mobile generation it is on, and asks TelephonyManager about SIM slots. Each helper takes a
 * context per call and keeps no state.
 */
package com.elnovia.core.telephony;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network and SIM state.
 */
public class NetworkUtils {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated like no active network, so callers get false
		// or 0 rather than a null pointer.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * 1 for a 2G, 2 for a 3G and 3 for a 4G or newer mobile network; 0 for wifi, no network or an
	 * unknown kind.
	 */
	public static int getNetworkGeneration(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Wifi and every other non-mobile type return 0 before the subtype is read, so only a
		// mobile connection can report a generation.
		if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return 0;
		}
		// For example, an HSPA+ subtype falls in the second group and gives 2. Any subtype not
		// listed here, including ones added to the platform later, gives 0.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return 1;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return 2;
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_NR:
			return 3;
		default:
			return 0;
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * getPhoneCount reports the number of slots, so a dual-slot device gives true even when it
	 * holds only one card.
	 */
	public static boolean isMultiSim(Context context) {
		return telephony(context).getPhoneCount() > 1;
	}

	public static boolean isSlotEnabled(Context context, int slot) {
		// Slots are numbered from 0, so slot 1 is the second. Only SIM_STATE_READY counts, so an
		// absent or locked card gives false.
		return telephony(context).getSimState(slot) == TelephonyManager.SIM_STATE_READY;
	}
}
