/*
 * Posts the auth code and credentials to the login-token endpoint. On success it passes the data
 * object's authToken string to the listener, which LoginManager uses to store the token and go on
 * to the user info request.
 */
package com.elnovia.sdk.main;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.http.RequestParams;
import com.elnovia.sdk.net.JsonRequest;

import org.json.JSONObject;

class LoginTokenTask extends JsonRequest {

	LoginManager manager;

	private final ResultListener listener;

	LoginTokenTask(LoginManager manager, RequestParams params,
			ResultListener listener) {
		super(params);
		this.manager = manager;
		this.listener = listener;

	}

	@Override
	public String getBody() {
		return "https://sdk.vendor.example/sdklogin/v10/getLoginToken";
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public void onFailure(int statusCode, String msg) {
		if (listener != null) {
			listener.onStatusChanged(statusCode, msg);
		}
	}

	@Override
	public void onSuccess(Object data) {
		// A response that is not a JSONObject, or that lacks data, reaches neither listener
		// method.
		if (data instanceof JSONObject) {
			JSONObject object = ((JSONObject) data).optJSONObject("data");
			if (object != null) {
				if (listener != null) {
					String authCode = object.optString("authToken");
					listener.onDataReceived(authCode);
				}
			}
		}
	}
}
