/*
 * Keeps two lazily built DistributedPrefs stores, one made with a Context and one without. String
 * values are read from and written to the context-free store, and reads can be decrypted through
 * DesEcbCipher with the class key. Both stores are built on first use and kept until release
 * clears them. Several entry points are native and have no Java body.
 */
package com.elnovia.sdk.common;

import android.content.Context;

import com.elnovia.core.util.DesEcbCipher;
import com.elnovia.core.util.DistributedPrefs;

public class DataStore {
	public static final String TAG = "DataStore";
	private static final String CRYPT_KEY = "CRYPT_KEY_PLACEHOLDER";

	private static DistributedPrefs internalPrefs;
	private static DistributedPrefs externalPrefs;

	public static native void a(Context context, String key, String value);

	public static native String a(Context context, String key, boolean decrypt);

	/** Keeps the value in the external store. */
	public static void setValue(Context context, String key, String value) {
		DistributedPrefs.Editor editor = getExternalPrefs().beginEdit();
		editor.putString(key, value);
		editor.commit();
	}

	/** The value kept in the external store, decrypted if asked, or null. */
	public static String getExternalValue(Context context, String key, boolean decrypt) {
		DistributedPrefs.Reader reader = getExternalPrefs().beginRead();
		String value = reader.getString(key, null);
		reader.complete();
		// Only non-null values are decrypted, so a missing key returns null whether or not decrypt
		// is set.
		return decrypt && value != null ? decrypt(value) : value;
	}

	public static native void g(Context context, String key);
	
	/** Removes the value from the external store. */
	public static void removeValue(Context context,String key) {
		DistributedPrefs.Editor editor = getExternalPrefs().beginEdit();
		editor.remove(key);
		editor.commit();
	}

	public static DistributedPrefs getInternalPrefs(Context context) {
		// The store is built from the context of the first call; later contexts are ignored until
		// release runs.
		if (internalPrefs == null) {
			internalPrefs = new DistributedPrefs(context);
		}
		AppUtils.logDebug(TAG, "getInternalPrefs=" + context + ", store=" + internalPrefs);
		return internalPrefs;
	}

	public static void release() {
		// Dropping both references makes the next getter call build fresh stores.
		internalPrefs = null;
		externalPrefs = null;
	}

	public static String getValue(Context context, String key) {
		return a(context, key, false);
	}

	public static DistributedPrefs getExternalPrefs() {
		if (externalPrefs == null) {
			externalPrefs = new DistributedPrefs();
		}

		AppUtils.logDebug(TAG, "getExternalPrefs.store=" + externalPrefs);

		return externalPrefs;
	}

	public static String getExternalValue(Context context, String key) {
		return getExternalValue(context, key, false);
	}

	private static String encrypt(String txt) {
		return DesEcbCipher.encryptToHex(txt, CRYPT_KEY);
	}

	private static String decrypt(String txt) {
		return DesEcbCipher.decryptFromHex(txt, CRYPT_KEY);
	}
}
