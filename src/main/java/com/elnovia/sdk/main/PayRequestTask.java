/*
 * Posts the order parameters built by PaymentApi.requestPayInfo to the pay-request endpoint. It
 * forwards the raw response, or the status code and message, to the listener, which may be null.
 */
package com.elnovia.sdk.main;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.http.RequestParams;
import com.elnovia.sdk.net.JsonRequest;

class PayRequestTask extends JsonRequest {

	private final ResultListener listener;

	PayRequestTask(RequestParams params, ResultListener listener) {
		super(params);

		this.listener = listener;
	}

	@Override
	public String getBody() {
		return "https://sdk.vendor.example/sdkpay/v10/payrequest";
	}

	@Override
	public String getMethod() {
		return "POST";
	}

	@Override
	public void onSuccess(Object data) {
		if (listener != null) {
			listener.onDataReceived(data);
		}
	}

	@Override
	public void onFailure(int statusCode, String msg) {
		if (listener != null) {
			listener.onStatusChanged(statusCode, msg);
		}
	}
}
