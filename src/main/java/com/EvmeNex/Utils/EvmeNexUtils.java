/*
 * Writes error-level logs only while Agent.enableDebug is set, and maps the SIM's MCC+MNC operator
 * code to one of three carriers whose values come from PayConfig. GetMobileType runs on a
 * singleton that holds the application context; Debug_e is static and needs no instance.
 */
package com.EvmeNex.Utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.EvmeNex.Pay.Agent;
import com.EvmeNex.Pay.PayConfig;

/**
 * Debug logging and the SIM's operator.
 */
public class EvmeNexUtils {

	private static EvmeNexUtils instance;

	private final Context context;

	private EvmeNexUtils(Context context) {
		// The application context keeps this static singleton from holding an activity alive.
		this.context = context.getApplicationContext();
	}

	public static synchronized EvmeNexUtils getInstance(Context context) {
		if (instance == null) {
			instance = new EvmeNexUtils(context);
		}
		return instance;
	}

	/** Logs only while the game has switched debugging on through Agent.Init. */
	public static void Debug_e(String tag, String msg) {
		if (Agent.enableDebug) {
			Log.e(tag, msg);
		}
	}

	/** The operator of the SIM, by its MCC+MNC code. */
	public MobileType GetMobileType() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service or a null operator code skips the patterns and gives NONE.
		String operator = tm == null ? null : tm.getSimOperator();
		if (operator != null) {
			// matches needs the whole string, so 46001 fits only the LT pattern and gives LT,
			// while 460011 fits none and gives NONE.
			if (operator.matches("4600[0247]|46008")) {
				return MobileType.YD;
			} else if (operator.matches("4600[169]")) {
				return MobileType.LT;
			} else if (operator.matches("4600[35]|46011")) {
				return MobileType.DX;
			}
		}
		return MobileType.NONE;
	}

	public enum MobileType {
		/**
		 * NONE's value is -1; the other three take theirs from PayConfig.
		 */
		YD(PayConfig.YD), LT(PayConfig.LT), DX(PayConfig.DX), NONE(-1);

		private final int value;

		MobileType(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}
}
