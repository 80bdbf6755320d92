/*
 * Static helpers for the pay flow: requesting the SMS code, converting yuan to cents, requesting
 * pay info for an order and submitting the payment. The network helpers each build RequestParams
 * and execute one request, and results arrive on the given callbacks.
 */
package com.elnovia.sdk.main;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.http.RequestParams;
import com.elnovia.sdk.common.ParamKey;
import com.elnovia.sdk.keys.Keys;
import com.elnovia.sdk.net.JsonRequest;

import java.util.Iterator;

import org.json.JSONObject;

public class PaymentApi {

	/**
	 * 发送短信验证码
	 */
	public static void sendSms(String sdkflowId, String transDate,
			final StringErrorCallback callback) {
		RequestParams params = new RequestParams();
		params.put("sdkflowId", sdkflowId);
		params.put("transDate", transDate);

		new JsonRequest(params) {

			@Override
			public String getBody() {
				return "https://sdk.vendor.example/sdkpay/v10/sendSms";
			}

			@Override
			public String getMethod() {
				return super.getMethod();
			}

			@Override
			public void onSuccess(Object data) {
				if (callback != null) {
					callback.onFailure("");
				}
			}

			@Override
			public void onFailure(int statusCode, String msg) {
				if (callback != null) {
					callback.onResult(msg);
				}
			}
		}.execute();

	}

	/**
	 * 将元转换为分
	 */
	public static String toCents(String yuan) {
		// Any parse failure, including null or non-numeric text, leaves the result at "0".
		String cents = "0";
		try {
			if ("0".equals(yuan)) {
				return cents;
			} else {
				// Rounds after scaling to absorb float error: 12.34 gives about 1233.9999, which
				// Math.round turns into 1234.
				float result = Float.valueOf(yuan) * 100;

				cents = String.valueOf(Math.round(result));
			}
		} catch (Exception e) {

		}
		return cents;
	}

	public static native String X(String convertString);

	/** Pays the order with the trade password and the SMS code, with coupons if useBq. */
	public static void pay(String sdkflowId, String transPassword,
			boolean useBq, String msgCode, String transDate,
			ResultListener callback) {
		RequestParams params = new RequestParams();
		params.put(ParamKey.SDK_FLOW_ID, sdkflowId);
		params.put(ParamKey.TRANS_PASSWORD, transPassword);
		// The coupon flag goes out as "1" when set and "0" otherwise.
		params.put(ParamKey.USE_BQ_FLAG, useBq ? "1" : "0");
		params.put(ParamKey.MSG_CODE, msgCode);
		params.put(ParamKey.TRANS_DATE, transDate);
		new DoPayTask(params, callback).execute();
	}

	/** Asks for the pay info of the game's order, for the logged-in user and this app. */
	public static void requestPayInfo(final JSONObject object,
			final ResultListener callback) {
		RequestParams params = new RequestParams();
		// Every field of the order is copied as a string, so nested values arrive in their JSON
		// text form.
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			String key = keys.next();
			params.put(key, object.optString(key));
		}
		// Needs SdkManager initialized, and reads the user id left by the last successful user
		// info request.
		params.put(Keys.PayKeys.APP_CODE, SdkManager.getInstance().getAppCode());
		params.put(ParamKey.USER_ID, LoginManager.getInstance().getUserId());
		new PayRequestTask(params, callback).execute();
	}

}
