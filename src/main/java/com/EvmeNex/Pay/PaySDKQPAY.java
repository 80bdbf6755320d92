package com.EvmeNex.Pay;

import android.app.Activity;

import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.sdk.keys.Keys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The QPay channel: pays the current bean through QbaoSdk and logs in through QbaoSdk.initSDK.
 */
public class PaySDKQPAY extends PayBase {

	public PaySDKQPAY(Activity gContext) {
		super(gContext);
	}

	/**
	 * The SDK's 1 (paid) reports success, 3 (closed) a cancel, any other code a failure with that
	 * code.
	 */
	@Override
	public void pay(IPayListener payinfo) {
		PayBean bean = EvmeNexPay.CURRENTPAYBEAN;
		JSONObject order = new JSONObject();
		try {
			order.put(Keys.PayKeys.PAY_CODE, bean.qpayCode);
			order.put(Keys.PayKeys.ORDER_NO, EvmeNexPay.ORDERID);
			order.put(Keys.PayKeys.PROP_NAME, bean.payName);
			order.put(Keys.PayKeys.PROP_PRICE, bean.price);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		QbaoSdk.pay(gContext, order.toString(), new QbaoSdk.IPayCallback() {
			@Override
			public void onResult(int resultCode, String errMsg, Object arg) {
				if (resultCode == com.elnovia.sdk.api.PayResult.SUCCESS) {
					PayResult(true, 0);
				} else if (resultCode == com.elnovia.sdk.api.PayResult.CANCELLED) {
					PayResult(false, CANCEL_FLAG);
				} else {
					PayResult(false, resultCode);
				}
			}
		});
	}

	/**
	 * The login result reaches the game as "msg|resultCode", the user's id in msg on success.
	 */
	@Override
	public void QbLogin(final IPayListener payinfo) {
		QbaoSdk.initSDK(gContext, Agent.appId, Agent.appSecret, new QbaoSdk.ILoginCallback() {
			@Override
			public void onResult(int resultCode, String msg, Object arg) {
				payinfo.OnQPayLoginResult(msg + "|" + resultCode);
			}
		});
	}
}
