/*
 * Sends a GET whose reply is handled as raw bytes. onResponse passes a 2xx body to the subclass's
 * onSuccess and sends everything else to reportError, which here only logs. The timeout depends on
 * the network generation.
 */
package com.elnovia.core.http;

import android.content.Context;

import com.elnovia.core.telephony.NetworkUtils;
import com.elnovia.core.util.LogUtils;

import org.apache.http.Header;

public abstract class BytesRequest extends HttpRequest{

	public BytesRequest(Context context, MessageSender executor) {
		super(context, executor);
	}

	public BytesRequest(Context context, MessageSender executor,
			RequestParams params) {
		super(context, executor, params);
	}
	
	public String getMethod() {
		return "GET";
	};
	
	public long timeout() {
		// Generation 1 gets 300 s, 2 gets 120 s and 3 gets 60 s; any other value keeps the 120 s
		// default.
		long timeout = 1000 * 120;
		switch (NetworkUtils.getNetworkGeneration(mContext)) {	
			case 1 : timeout = 1000 * 300;
				break;
			case 2 : timeout = 1000 * 120;
				break;
			case 3 : timeout = 1000 * 60;
				break;
		}
		return timeout;
	};

	public void reportError(int statusCode, String body) {
		LogUtils.logDebug("ServerException="+statusCode, body);
	}
	
	protected abstract void onSuccess(byte[] bytes, Header[] headers);
	
	@Override
	public void onResponse(int statusCode, byte[] bytes, Header[] headers) {
		// Errors delivered by HttpRequest arrive with status 0, so they take the else branch and
		// their message text is logged.
		if (200 <= statusCode && statusCode < 300) {
			if (bytes != null) {
				onSuccess(bytes, headers);
			} else {
				reportError(statusCode, "请求失败，请稍后重试！");
			}
		} else {
			reportError(statusCode, bytes != null ? new String(bytes) : "请求失败，请稍后重试！");
		}		
	}
	
}
