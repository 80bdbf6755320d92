/*
 * Gathers the SDK's constants: server base addresses, a one-second delay, key names for saved
 * login data, key and version strings, and nested groups of status, source and business-type
 * codes. The nested classes are inner classes but hold only compile-time constants, so code reads
 * them as AppConfig.StatusCode.CODE_DONE without any instance.
 */
package com.elnovia.sdk.common;

import com.elnovia.core.util.Constants;

/**
 * SDK配置文件
 * 
 */
public class AppConfig extends Constants {
	public static final String USER_API_URL = "https://user.sdkhost.example/api/";
	public static final String M_API_URL = "https://m.sdkhost.example/api/";
	public static final String SDK_SERVER_URL = "https://server.sdkhost.example/";

	/**
	 * Milliseconds, so 1000 is one second.
	 */
	public static final int DELAY_MS = 1000;

	// ////////////////////////////登录相关信息///////////////////////////////////
	public static final String LAST_LOGGED_IN_USERNAME = "last_logged_in_username";
	public static final String LAST_LOGGED_IN_PASSWORD = "last_logged_in_password";
	public static final String LAST_LOGGED_IN_TOKEN = "last_logged_in_token";
	public static final String SAVE_PASSWORD_FLAG = "is_save_password";
	// ///////////////////////////////////////////////////////////////////////

	public static String baseUrl;
	/**
	 * ENCRYPT_KEY, defaultSecret, VERSION and SDK_CHANNEL are not final, so any code may reassign
	 * them, as it may baseUrl above, which starts out null.
	 */
	public static String ENCRYPT_KEY = "5quKnliRN1Q=";
	public static String defaultSecret = "SECRET_PLACEHOLDER";
	public static String VERSION = "1.0.0";
	public static String SDK_CHANNEL="1";

	public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCidl1qTPbcCOkKYR2LqQj3ZJY9Zp82pK1J4Ir/GViJDYh9yasf/uYDrC6E/J8OliobwQ3klZ6sNpTvmT0VhKToz9uzCjddiBtT8auZ2fABK3MBWFf1UtSq+jogwTwmz4pQ"
			+ "6bslWTA5d90aysP9nZKIJNkQmu2V/OgrjxSUH9AGOwIDAQAB";

	/**
	 * Codes run from 0 to 3 in the order none, pending, done, failed.
	 */
	public class StatusCode {
		public static final int CODE_NONE = 0;
		public static final int CODE_PENDING = 1;
		public static final int CODE_DONE = 2;
		public static final int CODE_FAILED = 3;
	}

	public class SourceType {
		public static final String SOURCE_TWO = "2";
		public static final String SOURCE_ONE = "1";
	}

	public class BizType {
		public static final String FIND_PASSWORD = "20";
		public static final String REGISTER = "21";
		public static final String TYPE_DEFAULT = "2";
	}
}
