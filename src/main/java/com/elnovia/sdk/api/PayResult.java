/*
 * Integer result codes for pay callbacks, numbered like the login ones: 0 none, 1 success, 2
 * failed, 3 cancelled.
 */
package com.elnovia.sdk.api;

public class PayResult {

	/**
	 * 无任何提示
	 */
	public static final int NONE = 0;

	/**
	 * 支付成功
	 * 
	 */
	public static final int SUCCESS = 1;

	/**
	 * 支付失败
	 * 
	 */
	public static final int FAILED = 2;

	/**
	 * 用户取消支付
	 */
	public static final int CANCELLED = 3;
}
