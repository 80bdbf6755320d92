package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

/**
 * Stand-in for the Umeng share service (an outside service that can't be had here). No platform is
 * reachable, so a share reports FAILED_CODE unless a test's own call to setShareSucceeds(true) makes
 * it report SUCCESS_CODE.
 */
public class SocializeController {

	public static final int SUCCESS_CODE = 200;
	public static final int FAILED_CODE = 40000;

	private static boolean shareSucceeds = false;

	private final String descriptor;

	public SocializeController(String descriptor) {
		this.descriptor = descriptor;
	}

	/** For tests only. */
	public static void setShareSucceeds(boolean succeeds) {
		shareSucceeds = succeeds;
	}

	public void directShare(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, shareSucceeds ? SUCCESS_CODE : FAILED_CODE, new SocializeEntity(descriptor));
	}

	/** No platform client is started here, so there is no result to take back. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
