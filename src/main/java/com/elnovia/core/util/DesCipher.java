/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding, and carries the ciphertext
 * as Base64 text. The bytes of the key string become the DES key.
 */
package com.elnovia.core.util;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES算法加密
 */
public class DesCipher {
	/**
	 * Both methods build their IvParameterSpec from this array, so a ciphertext decrypts only with
	 * the same array and the same key.
	 */
	private byte[] iv = { (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5,
			(byte) 6, (byte) 7, (byte) 8 };

	public String encrypt(String message, String key) throws Exception {
		IvParameterSpec zeroIv = new IvParameterSpec(iv);
		// key.getBytes() and message.getBytes() use the platform default charset, and decrypt
		// rebuilds the text with new String in that charset, so both ends must share it.
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, zeroIv);
		byte[] encryptedData = cipher.doFinal(message.getBytes());

		return Base64.encode(encryptedData);
	}

	public String decrypt(String message, String key) throws Exception {

		// The Base64 text is turned back into ciphertext bytes before the cipher sees it.
		byte[] bytesrc = Base64.decode(message);

		IvParameterSpec zeroIv = new IvParameterSpec(iv);
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
		byte[] retByte = cipher.doFinal(bytesrc);
		return new String(retByte);
	}

	public native static String h(String message, String key)
			throws InvalidKeySpecException, InvalidKeyException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException;

	public native static String i(String message, String key)
			throws InvalidKeyException, InvalidKeySpecException,
			NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException;
}
