/*
 * Encodes three bytes at a time into four characters, padding the last group. Decodes by shifting
 * six bits per alphabet character into an accumulator and writing a byte each time eight bits are
 * ready.
 */
package com.elnovia.core.util;

import java.io.ByteArrayOutputStream;

/**
 * Standard Base64 (RFC 4648) on the alphabet and padding of Base64Constants.
 */
public class Base64 {

	public static String encode(byte[] data) {
		StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
		for (int i = 0; i < data.length; i += 3) {
			int n = Math.min(3, data.length - i);
			int bits = (data[i] & 0xFF) << 16;
			if (n > 1)
				bits |= (data[i + 1] & 0xFF) << 8;
			if (n > 2)
				bits |= data[i + 2] & 0xFF;
			for (int j = 0; j < 4; j++) {
				// A group of n bytes yields n+1 data characters and 3-n padding characters. For
				// example, two bytes give three characters and one padding character.
				sb.append(j <= n ? Base64Constants.ALPHABET.charAt((bits >> (18 - 6 * j)) & 0x3F)
						: Base64Constants.PADDING_CHAR);
			}
		}
		return sb.toString();
	}

	/** Characters outside the alphabet (line breaks, padding) are skipped. */
	public static byte[] decode(String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * 3 / 4);
		int bits = 0;
		int count = 0;
		for (int i = 0; i < text.length(); i++) {
			int value = Base64Constants.ALPHABET.indexOf(text.charAt(i));
			if (value < 0)
				continue;
			bits = (bits << 6) | value;
			count += 6;
			// Leftover bits fewer than eight are dropped. Four characters give 24 bits and three
			// bytes; two characters give 12 bits, which is one byte with 4 bits left over.
			if (count >= 8) {
				count -= 8;
				out.write((bits >> count) & 0xFF);
			}
		}
		return out.toByteArray();
	}
}
