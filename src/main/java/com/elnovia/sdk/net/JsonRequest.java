/*
 * Parses the body into a JSONObject, so onSuccess gets JSON and invalid JSON goes to
 * onFailure(-1).
 */
package com.elnovia.sdk.net;

import com.elnovia.core.http.RequestParams;

import org.json.JSONObject;

public class JsonRequest extends BaseRequest {

	public JsonRequest() {
		super();
	}

	public JsonRequest(RequestParams params) {
		super(params);
	}

	@Override
	protected Object parseBody(String res) throws Exception {
		return new JSONObject(res);
	}
}
