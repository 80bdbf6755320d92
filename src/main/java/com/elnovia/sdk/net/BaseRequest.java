package com.elnovia.sdk.net;

import android.content.Context;

import com.elnovia.core.http.HttpRequest;
import com.elnovia.core.http.MessageSender;
import com.elnovia.core.http.RequestParams;
import com.elnovia.sdk.main.SdkInitializer;

import java.util.Map;

import org.apache.http.Header;

public class BaseRequest extends HttpRequest {

	public BaseRequest() {
		super(SdkInitializer.getContext(), SdkInitializer.getResponseHandler(),
				null);
	}

	public BaseRequest(Context ctx, MessageSender messageSender) {
		super(ctx, messageSender);
	}

	public BaseRequest(RequestParams params) {
		super(SdkInitializer.getContext(), SdkInitializer.getResponseHandler(),
				params);
	}

	public void executeAsync() {
		new Thread() {
			@Override
			public void run() {
				BaseRequest.this.execute();
			}
		}.start();
	}

	protected native Object aa(String res) throws Exception;

	@Override
	public native void onResponse(int statusCode, byte[] responseBody,
			Header[] headers);

	public void onSuccess(Object data) {
		// to override
	}

	public void onFailure(int statusCode, String errMsg) {
		// to override
	}

	@Override
	public native Map<String, String> getHeaders();
}
