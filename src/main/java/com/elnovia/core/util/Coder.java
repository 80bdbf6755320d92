package com.elnovia.core.util;

/**
 * Base64 for the key and signature texts of the ciphers.
 */
public abstract class Coder {

	public static byte[] decodeBase64(String text) {
		return Base64.decode(text);
	}

	public static String encodeBase64(byte[] data) {
		return Base64.encode(data);
	}
}
