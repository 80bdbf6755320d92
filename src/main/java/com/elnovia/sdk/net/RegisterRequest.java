/*
 * Posts a registration and maps the reply onto StringErrorCallback. On success the reply's data
 * string goes to callback.onFailure, and on failure the error message goes to callback.onResult.
 */
package com.elnovia.sdk.net;

import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.http.RequestParams;

import org.json.JSONObject;

class RegisterRequest extends JsonRequest {
	private final StringErrorCallback callback;

	RegisterRequest(RequestParams params, StringErrorCallback callback) {
		super(params);
		this.callback = callback;
	}
	
	@Override
	public String getBody() {
		return "https://user.gamepay.example/api/v11/uc/regist/doRegistNew";
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public void onFailure(int statusCode, String errMsg) {
		if (callback != null) {
			callback.onResult(errMsg);
		}
	}

	@Override
	public void onSuccess(Object data) {
		if (data instanceof JSONObject) {
			final JSONObject object = (JSONObject) data;
			// optString gives an empty string when data is missing.
			final String informationMgs = object.optString("data");
			
			if (callback != null) {
				callback.onFailure(informationMgs);
			}
		}
	}

}
