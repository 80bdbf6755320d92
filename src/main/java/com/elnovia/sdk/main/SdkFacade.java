/*
 * Public entry points that forward straight to SdkManager. initSDK has to run first because it
 * installs the handler that pay and exit post their work to. exit and exitApp do nothing until an
 * SdkManager instance exists.
 */
package com.elnovia.sdk.main;

import android.app.Activity;
import android.content.Context;

import com.elnovia.sdk.api.QbaoSdk.IExitCallback;
import com.elnovia.sdk.api.QbaoSdk.ILoginCallback;
import com.elnovia.sdk.api.QbaoSdk.IPayCallback;

public class SdkFacade {
	/**
	 * 初始化SDK
	 */
	public static void initSDK(Activity context, String appCode,
			String contentId, ILoginCallback callback) {
		SdkManager.init(context, appCode, contentId, callback);
	}

	/**
	 * 充值
	 * 
	 * @param context
	 *            Context
	 * @param payParams
	 *            支付参数 查看说明文档
	 */
	public static void pay(Context context, String payParams,
			IPayCallback callback) {
		SdkManager.pay(context, payParams, callback);
	}

	/**
	 * 退出及反馈
	 * 
	 * @param context
	 *            Context
	 */
	public static void exit(Context context, IExitCallback callback) {
		SdkManager.exit(context, callback);
	}

	/**
	 * 退出程序关闭进程
	 */
	public static void exitApp() {
		SdkManager.exitApp();
	}

}
