package com.elnovia.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.elnovia.sdk.main.SdkFacade;

public class QbaoSdk {

	/**
	 * 初始化SDK接口
	 * 
	 * @param activity
	 *            游戏入口的Activity
	 * @param appCode
	 *            申请的appCode，标识应用
	 * @param appSecret
	 *            申请的appSecret，用于校验应用
	 * @param pcb
	 *            回调接口
	 * @return none
	 * @see ILoginCallback, LoginResult
	 */
	public static void initSDK(Activity activity, String appCode,
			String appSecret, ILoginCallback pcb) {
		SdkFacade.initSDK(activity, appCode, appSecret, pcb);
	}

	/**
	 * 支付接口
	 * 
	 * @param ctx
	 *            进入支付的Activity
	 * @param orderJson
	 *            订单数据
	 * @param pcb
	 *            回调接口
	 * @return none
	 * @see IPayCallback, PayResult
	 */
	public static void pay(Context ctx, String orderJson, IPayCallback pcb) {
		SdkFacade.pay(ctx, orderJson, pcb);
	}

	/**
	 * 呼起退出游戏对话框
	 * 
	 * @param ctx
	 *            调用退出对话框的Activity
	 * @param pcb
	 *            回调接口
	 * @return none
	 */
	public static void exit(Context ctx, IExitCallback pcb) {
		SdkFacade.exit(ctx, pcb);
	}
	
	public static void exitApp()
	{
		SdkFacade.exitApp();
	}

	/**
	 * 游戏支付回调接口
	 */
	public interface IPayCallback {
		public void onResult(int resultCode, String errMsg, Object arg);
	}

	/**
	 * 游戏登录回调接口
	 */
	public interface ILoginCallback {
		public void onResult(int resultCode, String msg, Object arg);
	}

	/**
	 * 游戏退出回调接口
	 */
	public interface IExitCallback {
		public void onConfirmExit();

		public void onCancelExit();
	}
}
