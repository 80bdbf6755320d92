package com.elnovia.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class GamePayUnity {

	/**
	 * 初始化SDK接口（异步方式）
	 * @param activity 游戏入口的Activity
	 * @param appCode 申请的appCode，标识应用
	 * @param appSecret 申请的appSecret，用于校验应用
	 * @param unityObject unity游戏对象名称
	 * @param unityFunc unity对象方法名称
	 * @return none
	 */
	public static void initSDK(Activity activity, String appCode,
			String appSecret, final String unityObject, final String unityFunc) {
		QbaoSdk.initSDK(activity, appCode, appSecret,
				new QbaoSdk.ILoginCallback() {
					@Override
					public void onResult(int resultCode, String msg, Object arg) {
						UnityPlayer.UnitySendMessage(unityObject, unityFunc, msg + "|" + resultCode);
					}
				});
	}

	/**
	 * 支付接口（异步方式）
	 * @param ctx 进入支付的Activity
	 * @param orderJson 订单数据
	 * @param unityObject unity游戏对象名称
	 * @param unityFunc unity对象方法名称
	 * @return none 
	 */
	public static void pay(Context ctx, String orderJson,
			final String unityObject, final String unityFunc) {
		QbaoSdk.pay(ctx, orderJson, new QbaoSdk.IPayCallback() {
			@Override
			public void onResult(int resultCode, String msg, Object arg) {
				UnityPlayer.UnitySendMessage(unityObject, unityFunc, msg + "|" + resultCode);
			}
		});
	}
	
	
	/**
	 * 呼起退出游戏对话框（异步方式）
	 * @param ctx 调用退出对话框的Activity
	 * @param unityObject unity游戏对象名称
	 * @param unityFunc unity对象方法名称
	 * @return none 
	 */
	public static void exit(Context ctx, final String unityObject,
			final String unityFunc) {
		QbaoSdk.exit(ctx, new QbaoSdk.IExitCallback() {
			@Override
			public void onConfirmExit() {
				UnityPlayer.UnitySendMessage(unityObject, unityFunc, "1");
			}
			@Override
			public void onCancelExit() {
				UnityPlayer.UnitySendMessage(unityObject, unityFunc, "0");
			}
		});
	}
	
	
	/**
	 * 退出应用
	 * 
	 */
	public static void exitApp() {
		QbaoSdk.exitApp();
	}

}
