/*
 * Payment page for one order. It shows the account, price, balance and coupon choice from the
 * order JSON, takes the trade password and SMS code, and pays through PaymentApi.pay using the
 * order's sdkflowId and transDate. Every way out of the page goes through payCallback, which
 * finishes this view and forwards the result code and payCode to SdkManager's pay callback. The
 * result is SUCCESS when paid, FAILED on most error statuses, and CANCELLED from the title button
 * or popView. Money values are in fen and are shown as yuan with two decimals.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.style.StyleConfig;
import com.elnovia.core.util.ToastUtil;
import com.elnovia.core.util.ViewUtils;
import com.elnovia.sdk.api.PayResult;
import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.common.VerifyCodeTimer;
import com.elnovia.sdk.keys.Keys;
import com.elnovia.sdk.main.LoginManager;
import com.elnovia.sdk.main.PaymentApi;
import com.elnovia.sdk.main.SdkManager;

import org.json.JSONObject;

public class PayView extends BaseView {

	/**
	 * Wraps the game's callback so that each result also closes the page. It is built in
	 * initCallback before the content.
	 */
	private QbaoSdk.IPayCallback payCallback;
	private VerifyCodeTimer countdownTimer;
	private CheckBox couponBox;
	/**
	 * Taken from the caller's params and passed back unchanged with every result.
	 */
	private String payCode;
	private JSONObject payParams; // 传入的支付参数
	/**
	 * Order data read by the labels and the payment calls: PROP_PRICE, QB_AMOUNT, BQ_AMOUNT,
	 * sdkflowId and transDate.
	 */
	private JSONObject orderParams;
	private TextView countdownLabel;

	private EditText payPasswordInput;
	private EditText smsCodeInput;

	/**
	 * Static entries for the password and code inputs and the coupon box.
	 */
	static EditText getPayPasswordInput(PayView view) {
		return view.payPasswordInput;
	}

	static EditText getSmsCodeInput(PayView view) {
		return view.smsCodeInput;
	}

	static CheckBox getCouponBox(PayView view) {
		return view.couponBox;
	}

	public PayView(Context context, JSONObject params, JSONObject order) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		this.payParams = params;
		// orderParams and payCode must be set before initCallback, because it runs buildContent
		// and the order layout reads orderParams.
		this.orderParams = order;
		this.payCode = payParams.optString("payCode");
		initCallback();
	}

	private void initCallback() {
		payCallback = new QbaoSdk.IPayCallback() {
			/** Closes the page and hands the result to the game's pay callback. */
			@Override
			public void onResult(int resultCode, String payCode, Object params) {
				finish();
				if (SdkManager.getPayCallback() != null) {
					SdkManager.getPayCallback().onResult(resultCode, payCode, params);
				}
			}
		};
		buildContent();
	}
	
	@Override
	protected LinearLayout createWrapLayout() {
		LinearLayout wrapLayout = super.createWrapLayout();
		LinearLayout.LayoutParams wrapParams = (LinearLayout.LayoutParams) wrapLayout.getLayoutParams();
		wrapParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		return wrapLayout;
	}

	@Override
	protected RelativeLayout createTitleBar() {
		return createTitle("支付", false, true, true, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing from the title reports CANCELLED, which also finishes the page through
				// payCallback.
				payCallback.onResult(PayResult.CANCELLED, payCode, "");
			}
		});
	}

	@Override
	protected LinearLayout createContentLayout() {
		// Children are added top to bottom: the order, the password and code, the submit bar.
		LinearLayout contentLayout = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, 0);
		contentLayout.setPadding(AppColor.TEXT_SIZE_L, 0, AppColor.TEXT_SIZE_L, AppColor.TEXT_SIZE_L);
		contentLayout.addView(createOrderLayout());
		contentLayout.addView(createVerifyLayout());
		contentLayout.addView(createSubmitBar());
		return contentLayout;
	}

	/**
	 * The account, the amount due, the balance with the recharge link, and the coupon choice.
	 */
	private LinearLayout createOrderLayout() {
		LinearLayout layout = createCenteredLayout(true, true, Gravity.LEFT, 0);
		addWithSpacing(layout, createLabel(UiStrings.ACCOUNT_LABEL + LoginManager.getInstance().getUserNickName(),
				AppColor.COLOR_DARK_TEXT, AppColor.TEXT_SIZE_E));
		// The label first shows the full price. It is handed to CouponCheckedListener together
		// with the coupon box.
		TextView amountLabel = createLabel(UiStrings.AMOUNT_DUE + yuan(orderParams.optInt(Keys.PayKeys.PROP_PRICE)) + UiStrings.COIN,
				AppColor.COLOR_RED, AppColor.TEXT_SIZE_E);
		addWithSpacing(layout, amountLabel);
		TextView balanceLabel = createLabel(UiStrings.AVAILABLE_BALANCE + yuan(orderParams.optInt(Keys.PayKeys.QB_AMOUNT)) + UiStrings.COIN,
				AppColor.COLOR_DARK_TEXT, AppColor.TEXT_SIZE_E);
		TextView rechargeLink = createClickableText(UiStrings.RECHARGE, AppColor.COLOR_BLUE, AppColor.TEXT_SIZE_E, Gravity.RIGHT,
				new RechargeClickListener(this));
		addWithSpacing(layout, createLayoutWithViews(StyleConfig.Alignment.ALIGN_ENDS_BOTH, false, 0, balanceLabel, rechargeLink));
		// The text starts as if no coupons were used, matching the unchecked box.
		couponBox = ViewUtils.createCheckBox(mContext, couponText(false), AppColor.COLOR_DARK_TEXT, AppColor.TEXT_SIZE_E);
		couponBox.setOnCheckedChangeListener(new CouponCheckedListener(this, amountLabel, couponBox));
		addWithSpacing(layout, couponBox);
		return layout;
	}

	/** The trade password, and the SMS code with its get-code label. */
	private LinearLayout createVerifyLayout() {
		LinearLayout layout = createCenteredLayout(true, true, Gravity.LEFT, 0);
		payPasswordInput = createInput(UiStrings.ENTER_TRADE_PASSWORD, AppColor.TEXT_SIZE_E,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, LoginView.INPUT_HEIGHT);
		addWithSpacing(layout, payPasswordInput);
		smsCodeInput = createInput(UiStrings.INPUT_VERIFY_CODE, AppColor.TEXT_SIZE_E, InputType.TYPE_CLASS_NUMBER, LoginView.INPUT_HEIGHT);
		countdownLabel = createClickableText(UiStrings.GET_VERIFY_CODE, AppColor.COLOR_BLUE, AppColor.TEXT_SIZE_E, Gravity.CENTER,
				new PaySmsCodeClickListener(this));
		addWithSpacing(layout, createInputRow(smsCodeInput, countdownLabel));
		return layout;
	}

	/** The coupons used for this order when they are chosen: all of them, up to the price. */
	int couponsUsed(boolean useCoupons) {
		// For example, price 1000 with BQ_AMOUNT 300 uses 300, and price 200 with BQ_AMOUNT 500
		// uses 200. Capping at the price keeps amountText and couponText from going below zero
		// when both inputs are non-negative.
		return useCoupons ? Math.min(orderParams.optInt(Keys.PayKeys.BQ_AMOUNT), orderParams.optInt(Keys.PayKeys.PROP_PRICE)) : 0;
	}

	/**
	 * For example, price 1000 with 300 coupons used gives "7.00" between AMOUNT_DUE and COIN.
	 */
	String amountText(boolean useCoupons) {
		return UiStrings.AMOUNT_DUE + yuan(orderParams.optInt(Keys.PayKeys.PROP_PRICE) - couponsUsed(useCoupons)) + UiStrings.COIN;
	}

	/**
	 * With BQ_AMOUNT 500 and price 200, a checked box gives "3.00" and an unchecked box gives
	 * "5.00".
	 */
	String couponText(boolean useCoupons) {
		return UiStrings.AVAILABLE_COUPON_BALANCE + yuan(orderParams.optInt(Keys.PayKeys.BQ_AMOUNT) - couponsUsed(useCoupons));
	}

	/** Fen as yuan, e.g. 1050 gives "10.50". */
	private static String yuan(int fen) {
		// Integer division and remainder split the fen, so 5 gives "0.05". Locale.US keeps the dot
		// as the separator whatever the device locale.
		return String.format(java.util.Locale.US, "%d.%02d", fen / 100, fen % 100);
	}

	private LinearLayout createSubmitBar() {
		LinearLayout bar = createCenteredLayout(true, true, Gravity.LEFT, 0);
		Button submitBtn = createSimpleButton("提交",
				AppColor.TEXT_SIZE_F, Gravity.CENTER, 6, Color.WHITE, AppColor.COLOR_RED, 
				AppColor.COLOR_RED, AppColor.COLOR_RED_DARK);
		submitBtn.setOnClickListener(new OnClickListener() {
			/** An empty trade password or SMS code gets a toast; else the order is paid. */
			@Override
			public void onClick(View v) {
				// The password is taken as typed and the code is trimmed. The password is checked
				// first, so at most one toast shows.
				String pwd = payPasswordInput.getText().toString();
				String smsCode = smsCodeInput.getText().toString().trim();
				if (TextUtils.isEmpty(pwd)) {
					ToastUtil.showShortToastText(mContext, UiStrings.ENTER_TRADE_PASSWORD);
				} else if (TextUtils.isEmpty(smsCode)) {
					ToastUtil.showShortToastText(mContext, UiStrings.ENTER_VERIFY_CODE);
				} else {
					submitPay(PayView.this, pwd, smsCode, couponBox.isChecked());
				}
			}
		});
		bar.addView(submitBtn);
		return bar;
	}

	/**
	 * Requests the SMS code for this order. In this callback type, onResult carries a message to
	 * show, while onFailure is the path that starts the countdown on the get-code label.
	 */
	final void confirmPayment() {
		showLoading("正在处理...", false);
		PaymentApi.sendSms(orderParams.optString("sdkflowId"),
				orderParams.optString("transDate"),
				new StringErrorCallback() {
					@Override
					public void onResult(String str) {
						dismissDialog();
						ToastUtil.showShortToastText(mContext, str);
					}

					@Override
					public void onFailure(String msg) {
						dismissDialog();
						startCountdown();
					}
				});
	}

	/**
	 * Static entry that forwards the password, SMS code and coupon choice to doPay.
	 */
	static void submitPay(PayView view, String pwd, String smsCode, boolean isChecked) {
		view.doPay(pwd, smsCode, isChecked);
	}

	private void doPay(String pwd, String smsCode, boolean isChecked) {
		showLoading("正在处理...", false);
		PaymentApi.pay(orderParams.optString("sdkflowId"), pwd, isChecked,
				smsCode, orderParams.optString("transDate"),
				new ResultListener() {

					@Override
					public void onStatusChanged(int status, String msg) {
						dismissDialog();
						// These five statuses only show the message and leave the page open for
						// another try. Any other status reports FAILED, which closes the page.
						if (status == 91042 || status == 90014 || status == 91043 || status == 90006 || status == 90024) {
							ToastUtil.showShortToastText(mContext, msg);
						} else {
							payCallback.onResult(PayResult.FAILED, payCode, "");
						}
					}

					@Override
					public void onDataReceived(Object result) {
						dismissDialog();
						// Success reports SUCCESS with an empty params string.
						payCallback.onResult(PayResult.SUCCESS, payCode, "");
					}
				});
	}

	private void startCountdown() {
		// The timer is created on first use and reused on later requests, so every countdown
		// drives the same label.
		if (null == countdownTimer) {
			countdownTimer = new VerifyCodeTimer(this.mContext, countdownLabel);
		}
		countdownTimer.start();
	}

	@Override
	protected void popView() {
		super.popView();
		// A pop reports CANCELLED after the base pop, and payCallback then finishes the view as
		// well.
		payCallback.onResult(PayResult.CANCELLED, payCode, "");
	}

}
