/*
 * Holds a reply's responseCode, errorCode and message; isSuccess is true only when responseCode is
 * 1000.
 */
package com.elnovia.sdk.net;

public class ApiResponse {
	/**
	 * 请求成功
	 */
	public static final int SUCCESS = 1000;
	public static final int ERROR_CODE_1001 = 1001;
	public static final int ERROR_CODE_1002 = 1002;
	public static final int ERROR_CODE_1003 = 1003;
	public static final int ERROR_CODE_1004 = 1004;
	public static final int ERROR_CODE_1005 = 1005;

	/**
	 * Starts at 0, so a response built with the no-argument constructor is not successful until
	 * setResponseCode(1000).
	 */
	private int responseCode = 0;
	private String message = null;
	private int errorCode = 0;

	public ApiResponse() {
		super();
	}

	public ApiResponse(int responseCode, int errorCode, String message) {
		super();
		this.responseCode = responseCode;
		this.errorCode = errorCode;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * errorCode plays no part here: a reply with code 1000 and a nonzero errorCode still counts as
	 * success.
	 */
	public boolean isSuccess() {
		return this.responseCode == SUCCESS;
	}
}
