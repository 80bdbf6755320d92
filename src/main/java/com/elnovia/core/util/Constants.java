/*
 * Holds shared string constants for the server host, HTTP method names, the charset name,
 * placeholder values, platform and MIME type, request header names and the SDK package, plus the
 * kinds of network connection.
 */
package com.elnovia.core.util;

public class Constants {
	public static final String SERVER_HOST="10.0.0.172";
	public static final String HTTP_GET = "GET";
	public static final String HTTP_POST = "POST";
	public static final String CHARSET_UTF8 = "UTF-8";
	/**
	 * Base62.toBase62Safe returns this value when an id cannot be encoded.
	 */
	public static final String DEFAULT_PLACEHOLDER = "@@@@@@@@@";
	public static final String ZERO_PLACEHOLDER = "0000000000";
	public static final String ZERO = "0";
	public static final String PLATFORM_ANDROID ="Android";
	public static final String MIME_APK = "application/vnd.android.package-archive";

	public static final String HEADER_KEY = "Header-Key";
	public static final String HEADER_SIGNATURE = "Header-Signature";
	public static final String SIGNATURE_RSA_TAG = "Signature-RSAUtils";
	public static final String SIGNATURE_SECRET_HEADER = "Signature-Secret";
	public static final String SDK_PACKAGE = "com.elnovia.sdk";

	public static enum NetworkType {
		NONE, WIFI, CMWAP, CMNET, UNWAP, UNNET, CTWAP, CTNET
	}

}
