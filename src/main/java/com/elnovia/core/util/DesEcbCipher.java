/*
 * Encrypts text with DES in ECB mode with PKCS5 padding, writes the result as lowercase hex, and
 * reverses both steps. The UTF-8 bytes of the key string become a DES key through DESKeySpec.
 * encryptToHex and decryptFromHex wrap the private byte-level methods and the hex helpers.
 * Failures are printed and returned as null rather than thrown, so callers must check for null.
 */
package com.elnovia.core.util;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES算法加密
 */
public class DesEcbCipher {
	// 初始向量
	private static byte[] iv = { (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5,
			(byte) 6, (byte) 7, (byte) 8 };

	/**
	 * DES加密算法
	 * 
	 * @param data
	 * @param key
	 * @return
	 */
	private static byte[] encryptDes(byte[] data, String key) {
		SecureRandom sr = new SecureRandom();
		byte[] encryptedData = null;
		try {
			byte[] rawKeyData = key.getBytes("UTF-8"); // 存放DES密钥

			// DESKeySpec takes the first 8 key bytes and throws InvalidKeyException if there are
			// fewer, which the catch below turns into a null result.
			DESKeySpec dks = new DESKeySpec(rawKeyData);

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

			SecretKey secretkey = keyFactory.generateSecret(dks);

			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

			cipher.init(Cipher.ENCRYPT_MODE, secretkey, sr);

			// PKCS5 padding adds 1 to 8 bytes to reach a multiple of 8: 5 bytes of input give 8,
			// and 8 bytes give 16.
			encryptedData = cipher.doFinal(data);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedData;
	}

	/**
	 * DES解密算法
	 * 
	 * @param data
	 * @param key
	 * @return
	 */
	private static byte[] decryptDes(byte[] data, String key) {
		SecureRandom sr = new SecureRandom();
		byte[] resultData = null;
		try {
			byte[] rawKeyData = key.getBytes("UTF-8"); // 存放DES密钥

			DESKeySpec dks = new DESKeySpec(rawKeyData);

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

			SecretKey secretkey = keyFactory.generateSecret(dks);

			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

			cipher.init(Cipher.DECRYPT_MODE, secretkey, sr);

			// A wrong key, or input whose length is not a multiple of 8, makes doFinal throw, so
			// null is returned.
			resultData = cipher.doFinal(data);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultData;
	}

	private final static String HEX_CHARS = "0123456789abcdef";

	/**
	 * byte数组转换为HEX后的String
	 * 
	 * @param bytes
	 * @return
	 */
	public static String bytesToHex(final byte[] bytes) {
		// Null bytes give an empty string, not null.
		String result = "";
		if (bytes != null) {
			StringBuffer hex = new StringBuffer(2 * bytes.length);
			for (int i = 0; i < bytes.length; i++) {
				appendHexByte(hex, bytes[i]);
			}
			result = hex.toString();
		}
		return result;

	}

	/**
	 * 十六进制字符串追加
	 * 
	 * @param buffer
	 * @param b
	 */
	private static void appendHexByte(final StringBuffer buffer, final byte b) {
		// The masks remove sign extension: for (byte) 0xA5, which is -91, -91 >> 4 is -6, and &
		// 0x0f gives 10, 'a'; -91 & 0x0f gives 5, so the pair is "a5".
		buffer
				.append(HEX_CHARS.charAt(b >> 4 & 0x0f))
				.append(HEX_CHARS.charAt(b & 0x0f));

	}

	/**
	 * 把16进制字符串转换成字节数组
	 * 
	 * @param hexStr
	 * @return
	 */
	public static byte[] hexToBytes(String hexStr) {
		// An odd length drops the last character, so "abc" gives one byte; "ff" parses to 255,
		// which byteValue turns into -1, and a non-hex pair throws NumberFormatException.
		byte[] result = new byte[hexStr.length() / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = Integer.valueOf(hexStr.substring(2 * i, 2 * i + 2), 16)
					.byteValue();
		}
		return result;
	}

	/**
	 * 通过DES加密成为HEX后的String
	 * 
	 * @param text
	 * @param key
	 * @return
	 */
	public static String encryptToHex(String text, String key) {
		String result = null;
		if (!TextUtils.isEmpty(text)) {
			try {
				byte[] desBytes = encryptDes(text.getBytes("UTF-8"), key);
				if (desBytes != null) {
					result = bytesToHex(desBytes);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 通过DES解密字节数组后的String
	 * 
	 * @param hexStr
	 * @param key
	 * @return
	 */
	public static String decryptFromHex(String hexStr, String key) {
		String result = null;
		if (!TextUtils.isEmpty(hexStr)) {
			try {
				// Exceptions from hexToBytes are caught here too, so malformed hex also gives
				// null.
				byte[] desBytes = decryptDes(hexToBytes(hexStr), key);
				if (desBytes != null) {
					result = new String(desBytes, "UTF-8");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
