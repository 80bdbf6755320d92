/*
 * Base class for SDK HTTP requests. It turns each raw response into one call of onSuccess or
 * onFailure, which subclasses override along with getBody and getMethod. parseBody is the hook
 * that decides what object onSuccess receives. Every request asks for JSON in UTF-8 through
 * getHeaders.
 */
package com.elnovia.sdk.net;

import android.content.Context;

import com.elnovia.core.http.HttpRequest;
import com.elnovia.core.http.MessageSender;
import com.elnovia.core.http.RequestParams;
import com.elnovia.core.util.ErrorMessages;
import com.elnovia.sdk.keys.Keys;
import com.elnovia.sdk.main.SdkInitializer;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class BaseRequest extends HttpRequest {

	public BaseRequest() {
		// The context and the response handler are read from SdkInitializer when the request is
		// built.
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
				// Runs execute on a new thread instead of the caller's.
				BaseRequest.this.execute();
			}
		}.start();
	}

	/** The body as it came; JsonRequest parses it. */
	protected Object parseBody(String res) throws Exception {
		return res;
	}

	/**
	 * A 2xx body whose responseCode is 1000 goes to onSuccess with the parsed body; any other
	 * answer, an error delivered with status 0 or a body that doesn't parse goes to onFailure.
	 */
	@Override
	public void onResponse(int statusCode, byte[] responseBody,
			Header[] headers) {
		String body = responseBody == null ? "" : new String(responseBody, Charset.forName("UTF-8"));
		if (statusCode < 200 || statusCode >= 300) {
			// Status 0 passes the body text as the message; other non-2xx codes use the generic
			// failure message.
			onFailure(statusCode, statusCode == 0 ? body : ErrorMessages.REQUEST_FAILED_MSG);
			return;
		}
		Object data;
		JSONObject json;
		try {
			data = parseBody(body);
			// The base parseBody yields the string, so the JSON is parsed separately here; a
			// JSONObject from JsonRequest is reused.
			json = data instanceof JSONObject ? (JSONObject) data : new JSONObject(body);
		} catch (Exception e) {
			onFailure(-1, ErrorMessages.REQUEST_FAILED_MSG);
			return;
		}
		// A missing responseCode reads as -1 and goes to onFailure.
		int code = json.optInt(Keys.ResponseKeys.STATUS, -1);
		if (code == ApiResponse.SUCCESS) {
			onSuccess(data);
		} else {
			// errorCode falls back to responseCode: {"responseCode":1002} with no errorCode gives
			// onFailure(1002, REQUEST_FAILED_MSG).
			onFailure(json.optInt(Keys.ResponseKeys.ERROR_CODE, code),
					json.optString(Keys.ResponseKeys.ERROR_MSG, ErrorMessages.REQUEST_FAILED_MSG));
		}
	}

	public void onSuccess(Object data) {
		// to override
	}

	public void onFailure(int statusCode, String errMsg) {
		// to override
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("Accept-Charset", "UTF-8");
		return headers;
	}
}
