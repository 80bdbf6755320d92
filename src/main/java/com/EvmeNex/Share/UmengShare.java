/*
 * Lazily creates a single holder whose SocializeController is built once with a fixed descriptor.
 * The activity passed to GetInstance is not kept.
 */
package com.EvmeNex.Share;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.controller.SocializeController;

/**
 * Holds the share controller that Agent's Share calls go through.
 */
public class UmengShare {

	private static UmengShare instance;

	public final SocializeController mController = new SocializeController("com.umeng.share");

	public static synchronized UmengShare GetInstance(Activity activity) {
		if (instance == null) {
			instance = new UmengShare();
		}
		return instance;
	}

	/**
	 * Passes activity results unchanged to the shared controller, so it sees the answers of the
	 * activities it started.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mController.onActivityResult(requestCode, resultCode, data);
	}
}
