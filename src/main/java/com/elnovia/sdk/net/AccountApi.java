/*
 * Builds and starts the account requests as anonymous JsonRequest subclasses or dedicated request
 * classes. Each one supplies its endpoint through getBody and its method through getMethod.
 * BaseRequest.onResponse then routes the reply to onSuccess or onFailure. Most handlers pass the
 * reply's data string to ResultListener.onDataReceived and failures to onStatusChanged.
 * Registration and the password reset report through StringErrorCallback instead.
 */
package com.elnovia.sdk.net;

import android.text.TextUtils;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.http.RequestParams;
import com.elnovia.core.util.Md5;
import com.elnovia.sdk.common.AppConfig;
import com.elnovia.sdk.common.BitmapWrapper;

import org.json.JSONObject;

public class AccountApi {

	public static void getImageCode(final ResultListener listener) {
		new JsonRequest() {

			@Override
			public String getBody() {
				return "https://user.gamepay.example/api/v11/uc/verify/getImgCode4Msg";
			}

			@Override
			public String getMethod() {
				return "GET";
			}

			@Override
			public void onSuccess(Object data) {
				// This takes two steps: the reply's data field holds an image URL, and
				// BitmapWrapper then fetches that URL for the listener.
				if (data instanceof JSONObject) {
					final JSONObject object = (JSONObject) data;
					String url = object.optString("data");
					if (TextUtils.isEmpty(url)) {
						// An empty or missing URL reports onStatusChanged(-1, "") to the listener.
						onFailure(-1, "");
					} else {
						BitmapWrapper.requestImage(url, listener);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String errMsg) {
				if (listener != null) {
					listener.onStatusChanged(statusCode, errMsg);
				}
			}
		}.execute();
	}

	/**
	 * Overloads the five-argument sendMsgCode below. The type of the last parameter,
	 * ResultListener or StringErrorCallback, picks the overload, so a bare null there doesn't
	 * compile.
	 */
	public static void sendMsgCode(String username, String nameType,
			String imgCode, String codeType, final ResultListener listener) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("nameType", nameType);
		params.put("codeType", codeType);
		params.put("imageCode", imgCode);

		new JsonRequest(params) {

			@Override
			public String getBody() {
				return "https://user.gamepay.example/api/v11/uc/verify/getMsgCode";
			}

			@Override
			public String getMethod() {
				return "GET";
			}

			@Override
			public void onSuccess(Object data) {
				if (data instanceof JSONObject) {
					final JSONObject object = (JSONObject) data;
					// optString gives an empty string when data is absent, so the listener still
					// receives a non-null value.
					final String result = object.optString("data");
					if (listener != null) {
						listener.onDataReceived(result);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String errMsg) {
				if (listener != null) {
					listener.onStatusChanged(statusCode, errMsg);
				}
			}
		}.execute();
	}

	public static void checkMobileVerifyCode(final String mobile, String code,
			final ResultListener listener) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("verifyCode", code);
		// The sign is the MD5 hex of mobile, code and the default secret joined with no separator:
		// mobile 100, code 42 and secret S hash 10042S.
		params.put("sign", Md5.digestStringHex(mobile + code
				+ AppConfig.defaultSecret));

		new JsonRequest(params) {

			@Override
			public String getMethod() {
				return "POST";
			}

			@Override
			public String getBody() {
				return "https://m.gamepay.example/api/v30/account4Client/checkMobileVerifyCode";
			}

			@Override
			public void onSuccess(Object data) {
				if (data instanceof JSONObject) {
					final JSONObject object = (JSONObject) data;
					String result = object.optString("data");
					if (listener != null) {
						listener.onDataReceived(result);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String errMsg) {
				if (listener != null) {
					listener.onStatusChanged(statusCode, errMsg);
				}
			}
		}.execute();
	}

	public static void getUsername(final String account,
			final ResultListener listener) {
		RequestParams params = new RequestParams();
		params.put("account", account);
		// Unlike the mobile check, this signature puts the secret inside braces: account abc and
		// secret S hash abc{S}.
		params.put("sign", sign(account, AppConfig.defaultSecret));

		new JsonRequest(params) {

			@Override
			public String getMethod() {
				return "POST";
			}

			@Override
			public String getBody() {
				return "https://user.gamepay.example/api/v11/uc/getUsername";
			}

			@Override
			public void onFailure(int statusCode, String errMsg) {
				if (listener != null) {
					listener.onStatusChanged(statusCode, errMsg);
				}
			}

			@Override
			public void onSuccess(Object data) {
				if (listener != null && data != null
						&& data instanceof JSONObject) {
					final JSONObject object = (JSONObject) data;

					final String username = object.optString("data");
					listener.onDataReceived(username);
				}
			}
		}.execute();
	}

	/** 签名为 md5(account{secret}) **/
	public static String sign(String username, String secret) {
		return Md5.digestStringHex(username + "{" + secret + "}");
	}

	public static void register(String account, String smsCode,
			String password, StringErrorCallback callback) {
		RequestParams params = new RequestParams();
		params.put("account", account);
		params.put("msgCode", smsCode);
		params.put("password", password);
		// The result arrives through RegisterRequest's mapping onto StringErrorCallback, not
		// through a ResultListener.
		new RegisterRequest(params, callback).execute();
	}

	/** Sets the new login password of the account that verifyToken was given for. */
	public static void sendMsgCode(String account,
			String username, String verifyToken, String newPassword,
			StringErrorCallback callback) {
		RequestParams params = new RequestParams();
		params.put("account", account);
		params.put("username", username);
		params.put("verifyToken", verifyToken);
		params.put("password", newPassword);
		// The reply reaches callback through ResetLoginPwdRequest's mapping.
		new ResetLoginPwdRequest(params, callback).execute();
	}
}
