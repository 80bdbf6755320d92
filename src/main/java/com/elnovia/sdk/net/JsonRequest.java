package com.elnovia.sdk.net;

import com.elnovia.core.http.RequestParams;

public class JsonRequest extends BaseRequest {

	public JsonRequest() {
		super();
	}

	public JsonRequest(RequestParams params) {
		super(params);
	}

	@Override
	protected native Object aa(String res) throws Exception;
}
