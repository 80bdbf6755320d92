package com.elnovia.sdk.main;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.http.RequestParams;
import com.elnovia.sdk.net.JsonRequest;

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
		String cents = "0";
		try {
			if ("0".equals(yuan)) {
				return cents;
			} else {
				float result = Float.valueOf(yuan) * 100;

				cents = String.valueOf((int) result);
			}
		} catch (Exception e) {

		}
		return cents;
	}

	public static native String X(String convertString);

	public static native void pay(String sdkflowId, String transPassword,
			boolean useBq, String msgCode, String transDate,
			ResultListener callback);

	public static native void a(final JSONObject object,
			final ResultListener callback);

}
