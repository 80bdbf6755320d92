/*
 * Posts the login token to the user-info endpoint. On success it writes the user id and nickname
 * into the LoginManager and reports the user id. On two particular status codes it restarts the
 * whole login with the credentials it keeps.
 */
package com.elnovia.sdk.main;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.http.RequestParams;
import com.elnovia.sdk.net.JsonRequest;

import org.json.JSONObject;

class UserInfoTask extends JsonRequest {

	LoginManager manager;

	private final ResultListener listener;

	private final String userName;

	private final String password;

	UserInfoTask(LoginManager manager, RequestParams params, String name,
			String password, ResultListener listener) {
		super(params);

		this.manager = manager;
		this.userName = name;
		this.password = password;
		this.listener = listener;

	}

	@Override
	public String getBody() {
		return "https://sdk.vendor.example/sdklogin/v10/getUserInfoByToken";
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public void onFailure(int statusCode, String msg) {
		// these two status codes restart the whole login flow
		if (statusCode == 2012
				|| statusCode == 2010) {
			manager.startLogin(userName, password, listener);
		} else {
			// Other failures go to the listener directly, so it must be non-null here.
			listener.onStatusChanged(statusCode, msg);
		}
	}

	@Override
	public void onSuccess(Object data) {
		if (data != null && data instanceof JSONObject) {
			JSONObject object = ((JSONObject) data).optJSONObject("data");
			if (object != null) {
				// Absent fields are stored as empty strings, since optString returns an empty
				// string for a missing key.
				manager.setUserId(object.optString("userId"));
				manager.setUserNickName(object.optString("userName"));
				if (listener != null) {
					listener.onDataReceived(manager.getUserId());
				}
			}
		}
	}
}
