/*
 * Groups the JSON and request field names the SDK uses as string constants in three inner classes.
 */
package com.elnovia.sdk.keys;

public class Keys {

	public class PayKeys {

		public static final String APP_CODE = "appCode";

		public static final String BQ_AMOUNT = "bqAmount";

		public static final String MSG_FLAG = "msgFlag";

		public static final String ORDER_NO = "orderNo";

		public static final String PAY_CODE = "payCode";

		public static final String PAY_NOTIFY_URL = "payNotifyUrl";

		public static final String PROP_NAME = "propName";

		public static final String PROP_PRICE = "propPrice";

		public static final String QB_AMOUNT = "qbAmount";

		public static final String SDK_FLOW_ID = "sdkflowId";

		public static final String SIGN_CODE = "signCode";

		public static final String TRANS_DATE = "transDate";

		public static final String USE_BQ_FLAG = "useBqFlag";
	}

	/**
	 * Field names that BaseRequest.onResponse reads from every reply: responseCode decides
	 * success, and errorCode and errorMsg fill the failure.
	 */
	public class ResponseKeys {

		public static final String DATA = "data";

		public static final String ERROR_CODE = "errorCode";

		public static final String ERROR_MSG = "errorMsg";

		/**
		 * The constant's name differs from its value: STATUS holds responseCode.
		 */
		public static final String STATUS = "responseCode";
	}

	public class UserKeys {

		public static final String NAME = "userName";

		public static final String ID = "userId";

	}
}
