/*
 * Holds string constants naming parameter keys, from login and verification fields to payment,
 * signature and order fields. All are compile-time constants, so the compiler copies their values
 * into the code that uses them, and changing one means recompiling those callers.
 */
package com.elnovia.sdk.common;

public class ParamKey
{
	public static final String USERNAME    = "username";
	public static final String NAME_TYPE   = "nameType";
	public static final String PASSWORD    = "password";
	public static final String CODE_TYPE   = "codeType";
	public static final String IMAGE_CODE  = "imageCode";
	public static final String MOBILE      = "mobile";
	public static final String VERIFY_CODE = "verifyCode";
	public static final String SECURITY_CODE="securityCode";
	/**
	 * ParamKey.UUID shares its simple name with java.util.UUID, so code that imports both must
	 * qualify one of them.
	 */
	public static final String UUID = "uuid";
	public static final String LOGIN_NAME ="loginName";
	public static final String AUTH_CODE="authCode";
	public static final String AUTH_TOKEN="authToken";
	public static final String ACCESS_TYPE="accessType";
	public static final String TRANS_TYPE="transType";
	public static final String APP_SOURCE="appSource";
	public static final String SIGN_CODE="signCode";
	public static final String SIGN_TYPE="signType";
	public static final String USER_ID="userId";
	public static final String MSG_CODE = "msgCode";

	public static final String USE_BQ_FLAG = "useBqFlag";
	public static final String TRANS_PASSWORD = "transPassWord";

	public static final String ACCOUNT = "account";

	public static final String PAY_CODE = "payCode";
	public static final String PAY_NOTIFY_URL = "payNotifyUrl";
	public static final String SIGN = "sign";

	public static final String ORDER_NO = "orderNo";
	public static final String APP_CODE = "appCode";
	public static final String KEY = "key";
	public static final String SDK_FLOW_ID = "sdkflowId";
	public static final String TRANS_DATE = "transDate";
	
}
