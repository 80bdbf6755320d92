/*
 * Posts a login password reset. Like registration, it passes the reply's data to
 * callback.onFailure on success and the error message to callback.onResult on failure.
 */
package com.elnovia.sdk.net;

import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.http.RequestParams;

import org.json.JSONObject;

class ResetLoginPwdRequest extends JsonRequest {
	private final StringErrorCallback callback;

	ResetLoginPwdRequest(RequestParams params, StringErrorCallback callback) {
		super(params);
		this.callback = callback;
	}

	@Override
	public String getBody() {
		return "https://m.gamepay.example/api/v30/account4Client/resetLoginPwd3v";
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public void onSuccess(Object data) {
		if (data instanceof JSONObject) {
			final JSONObject object = (JSONObject) data;
			final String result = object.optString("data");

			if (callback != null) {
				callback.onFailure(result);
			}
		}
	}

	/**
	 * BaseRequest routes a status 0 error, a non-2xx reply, unparseable JSON or a responseCode
	 * other than 1000 here; a null callback drops it.
	 */
	@Override
	public void onFailure(int statusCode, String errMsg) {
		if (callback != null) {
			callback.onResult(errMsg);
		}
	}
}
