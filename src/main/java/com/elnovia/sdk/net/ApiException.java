/*
 * Carries an API error message with a numeric code and, optionally, the ApiResponse it came from.
 */
package com.elnovia.sdk.net;

public class ApiException extends Exception {

	private int code;

	private ApiResponse response;

	public ApiException(String detailMessage) {
		super(detailMessage);
	}

	public ApiException(String detailMessage, int code) {
		super(detailMessage);
		this.code = code;
	}

	public ApiException(String message, ApiResponse response) {
		// The code comes from the response's responseCode, so a null response throws
		// NullPointerException here.
		this(message, response.getResponseCode());
		this.response = response;
	}

	public ApiResponse getResponse() {
		return response;
	}

	public int getCode() {
		return code;
	}

	public void setResponse(ApiResponse response) {
		this.response = response;
	}
}
