/*
 * Turns positive longs into short strings in a zero-free base 62 over base62NoZeroAlphabet and
 * back, and builds random strings from the full base62Alphabet. toBase62Safe parses a decimal id
 * and wraps longToBase62, turning any failure into a placeholder; base62ToString turns such a
 * string back into decimal text.
 */
package com.elnovia.core.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * Base62 编码工具 
 * 
 */
public class Base62{

	public static char[] base62NoZeroAlphabet = "123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
			.toCharArray();
	public static char[] base62Alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
			.toCharArray();

	public static byte[] getBytesUtf8(String string){
		byte[] bytes = null;
		// Null or empty input gives null rather than an empty array.
		if(!TextUtils.isEmpty(string)){
			try{
				bytes = string.getBytes("UTF-8");
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}
		return bytes;
	}

	public static native String a(long srcNum, int dos);

	/**
	 * The positive number in bijective base 62 on base62NoZeroAlphabet, most significant first: the
	 * inverse of base62ToString. A digit of 62 has no letter there, so such numbers throw.
	 */
	private static String longToBase62(long longNumber){
		StringBuilder sb = new StringBuilder();
		while(longNumber > 0){
			int digit = (int) (longNumber % 62);
			// A remainder of 0 counts as digit 62, and the digit is subtracted before dividing: 63
			// gives remainder 1, so '1', then (63 - 1) / 62 = 1 gives another '1', so the result
			// is "11".
			if(digit == 0){
				digit = 62;
			}
			sb.append(base62NoZeroAlphabet[digit - 1]);
			longNumber = (longNumber - digit) / 62;
		}
		// Zero or a negative number skips the loop and gives an empty string.
		return sb.reverse().toString();
	}

	public native static String decode(String str);

	
	public static String toBase62Safe(String realID){
		try{
			return longToBase62(Long.valueOf(realID).longValue());
		}catch (Exception e){
			// Non-numeric or null ids and numbers that need digit 62 all end up here.
			return Constants.DEFAULT_PLACEHOLDER;
		}
	}

	public static String base62ToString(String str){
		long result = 0;
		long multiple = 1;
		for(int i = 0; i < str.length(); i++){
			Character c = Character.valueOf(str.charAt(str.length() - i - 1));
			// An unknown character has index -1 and so adds 0; "11" gives 1 + 1 * 62 = 63.
			int x = indexOfBase62Char(c) + 1;
			result += multiple * x;
			multiple = multiple * 62;
		}
		return String.valueOf(result);
	}

	private static int indexOfBase62Char(Character c){
		for(int i = 0; i < base62NoZeroAlphabet.length; i++){
			if(c.charValue() == base62NoZeroAlphabet[i]){
				return i;
			}
		}
		return -1;
	}

	public static String randomBase62(int length){
		Random r = new Random();
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < length; i++){
			// Any of the 62 characters can appear, '0' included, and a length of 0 or less gives
			// an empty string.
			int randomIndex = r.nextInt(62);
			sb.append(String.valueOf(base62Alphabet[randomIndex]));
		}
		return sb.toString();
	}
}
