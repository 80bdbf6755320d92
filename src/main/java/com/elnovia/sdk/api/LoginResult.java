/*
 * Integer result codes for login callbacks: 0 none, 1 success, 2 failed, 3 cancelled.
 */
package com.elnovia.sdk.api;

public class LoginResult {

	/**
	 * 登录过程中的一些状态值
	 */
	public static final int NONE = 0;

	/**
	 * 登录成功
	 * 
	 */
	public static final int SUCCESS = 1;

	/**
	 * 登录失败
	 * 
	 */
	public static final int FAILED = 2;

	/**
	 * 登录取消
	 * 
	 */
	public static final int CANCELLED = 3;
}
