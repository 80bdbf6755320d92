/*
 * Prepares shared SDK state. initialize stores the context, wraps the handler in a MessageSender
 * and sets the debug flag. When the context is an Activity, it also sets up activity resources. It
 * then reads the network state, which is also where the initialized flag becomes true. SdkManager
 * takes the MessageSender from here right after calling initialize.
 */
package com.elnovia.sdk.main;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;

import com.elnovia.core.http.MessageSender;
import com.elnovia.core.telephony.NetworkUtils;
import com.elnovia.core.util.FileUtils;
import com.elnovia.core.util.ResourceHelper;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.BitmapWrapper;
import com.elnovia.core.util.Constants.NetworkType;
import com.elnovia.sdk.common.AppUtils;

public class SdkInitializer {

	private static String contentId;

	private static Context appContext;

	private static MessageSender responseHandler;

	/**
	 * Makes the activity's resources, images and screen metrics available to the SDK's pages, and
	 * shows the login page if asked.
	 */
	public static void initActivity(Activity activity,
			boolean showLoginView) {
		ResourceHelper.init(activity);
		BitmapWrapper.appContext = activity.getApplicationContext();
		AppColor.init();
		if (showLoginView) {
			LoginManager.getInstance().login();
		}
	}

	/**
	 * Stays NONE until updateNetworkState runs.
	 */
	protected static NetworkType state = NetworkType.NONE;

	protected static boolean initialized = false;

	/**
	 * 初始化，必须调用才能使SDK工作
	 * 
	 * @param context
	 *            可以是Activity或其他Context
	 */
	public static void initialize(final Context context,
			final boolean showLoginView, final Handler handler) {
		appContext = context;
		responseHandler = new MessageSender(handler);

		configureDebug();

		if (context instanceof Activity) {
			initActivity((Activity) context, showLoginView);
		}
		updateNetworkState();
	}

	private static void configureDebug() {
		// Debug stays on if it already is. Otherwise it is turned on only when the
		// external-storage text file reads exactly "0"; any other content, an empty file or
		// unmounted storage turns it off.
		if (!AppUtils.DEBUG) {
			if (!FileUtils.isExternalStorageMounted()) {
				AppUtils.DEBUG = false;
			} else {
				String debug = FileUtils.readTextFile("vendor_sdk.txt");
				if (!TextUtils.isEmpty(debug)) {
					if ("0".equals(debug)) {
						AppUtils.DEBUG = true;

					} else {
						AppUtils.DEBUG = false;
					}

				} else {
					AppUtils.DEBUG = false;
				}
			}
		}
	}

	public static Context getContext() {
		return appContext;
	}

	public static MessageSender getResponseHandler() {
		return responseHandler;
	}

	/**
	 * 获取contentId
	 * 
	 * @return contentId
	 */
	public static String getContentId() {
		return contentId;
	}

	/**
	 * 设置contentId
	 * 
	 * @param contentId
	 *            contentId
	 */
	public static void setContentId(String contentId) {
		SdkInitializer.contentId = contentId;
	}

	/**
	 * Reads the network state and marks the SDK initialized.
	 */
	public static boolean updateNetworkState() {
		// No connection gives NONE, Wi-Fi maps to WIFI, and any other connected type maps to
		// CMNET.
		if (!NetworkUtils.isNetworkConnected(appContext)) {
			state = NetworkType.NONE;
		} else {
			ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			state = cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI
					: NetworkType.CMNET;
		}
		// Set regardless of the network result, so the method always returns true.
		initialized = true;
		return initialized;
	}

	public static NetworkType getState() {
		return state;
	}

	public static boolean isInitialized() {
		return initialized;
	}

}
