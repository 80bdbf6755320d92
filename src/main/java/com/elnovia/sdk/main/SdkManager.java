/*
 * Central manager reached through static methods. init builds the single instance, wires the
 * handler, response sender and network receiver, and starts the login; pay and exit post their
 * work to the shared handler. A pay call reads the order into payInfo and requests pay info
 * through PaymentApi while a message is shown. It then opens the pay view on success or reports
 * failure to the stored pay callback. exitApp tears everything down and clears the instance.
 */
package com.elnovia.sdk.main;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.http.MessageSender;
import com.elnovia.sdk.api.PayResult;
import com.elnovia.sdk.api.QbaoSdk.IExitCallback;
import com.elnovia.sdk.api.QbaoSdk.ILoginCallback;
import com.elnovia.sdk.api.QbaoSdk.IPayCallback;
import com.elnovia.sdk.cache.ResourceCache;
import com.elnovia.sdk.common.DataStore;
import com.elnovia.sdk.keys.Keys;
import com.elnovia.sdk.service.NetworkChangeReceiver;
import com.elnovia.sdk.ui.BaseView;
import com.elnovia.sdk.ui.ExitView;
import com.elnovia.sdk.ui.PayView;
import com.elnovia.sdk.ui.StackDialog;

import org.json.JSONObject;

public class SdkManager extends SdkBase {

	private BaseView messageView;

	private static SdkManager instance;

	private ILoginCallback loginCallback;

	public static final String TAG = "QbaoSdk";

	private static Handler uiHandler = new Handler();

	private String appCode;

	private MessageSender responseHandler;

	private ResourceCache loadingDialog;

	/**
	 * Static so the callbacks inside requestPayInfo can reach it; pay overwrites it on each call
	 * and releaseResources clears it.
	 */
	private static IPayCallback payCallback;

	private JSONObject payInfo;

	public SdkManager(Activity context) {
		super(context);

	}

	public SdkManager(Context context) {
		super(context);
	}

	/**
	 * SDK 初始化
	 */
	public static void init(Activity context,
			String appCode, String contentId, ILoginCallback callback) {
		// The instance must exist before setLoginCallback, which writes through getInstance. The
		// handler must be set before initSdk, which passes it on. The response handler is read
		// only after initSdk has created it.
		instance = new SdkManager(context);
		instance.setAppCode(appCode);
		instance.setLoginCallback(callback);
		setHandler(uiHandler);
		SdkInitializer.setContentId(contentId);
		instance.initSdk();
		instance.setResponseHandler(SdkInitializer.getResponseHandler());
		instance.registerNetworkReceiver();
		instance.loadLoadingDialogAsync();
		// Building a LoginManager also makes it the one LoginManager.getInstance returns.
		new LoginManager(context, appCode).login();
	}

	private void initSdk() {
		// Passes false so initialize does not open the login page; init shows the login page
		// itself afterwards.
		SdkInitializer.initialize(activity, false, getHandler());
	}

	private void loadLoadingDialogAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Built off the caller's thread; later callers get the same cached object.
				getLoadingDialog();
			}
		}).start();
	}

	public ResourceCache getLoadingDialog() {
		if (loadingDialog == null) {
			if (activity != null && !activity.isFinishing()) {
				loadingDialog = new ResourceCache(activity);
			} else {
				loadingDialog = new ResourceCache(SdkBase.getContext());
			}
		}
		return loadingDialog;
	}

	/**
	 * async pay method.
	 * 
	 * @param context
	 *            Context
	 * @param payParams
	 *            String
	 * @param callback
	 *            IPayCallback
	 */
	public static void pay(final Context context, final String payParams,
			IPayCallback callback) {

		getHandler().post(new Runnable() {

			@Override
			public void run() {
				// Stored first because the pay-info failure path reads the static callback, not
				// this parameter.
				setPayCallback(callback);
				if (readOrder(payParams, callback)) {
					requestPayInfo(context);
				}
			}
		});
	}

	private static void showPayView(Context context, JSONObject payResponse,
			JSONObject payInfo) {
		try {
			PayView payView = new PayView(context, payResponse, payInfo);
			StackDialog.show(context, payView, false);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * request pay info for the current payInfo and show the pay view.
	 * 
	 * @param context
	 *            Context
	 */
	private static void requestPayInfo(final Context context) {

		// Returns without any callback when the SDK is not initialized or no order was read.
		if (SdkManager.getInstance() == null
				|| SdkManager.getInstance().payInfo == null) {
			return;
		}

		SdkManager.getInstance()
				.showMessage(context, "\u6b63\u5728\u83b7\u53d6\u652f\u4ed8\u4fe1\u606f\uff0c\u8bf7\u7a0d\u540e\u2026");

		PaymentApi.requestPayInfo(SdkManager.getInstance().payInfo,
				new ResultListener() {

					@Override
					public void onStatusChanged(int statusCode, String msg) {
						SdkManager.getInstance().dismissMessage();
						if (SdkManager.getPayCallback() != null) {
							SdkManager.getPayCallback().onResult(
									PayResult.FAILED,
									SdkManager.getInstance().payInfo
											.optString("payCode"),
									"request payInfo failure->>" + msg);
						}
					}

					@Override
					public void onDataReceived(Object data) {
						SdkManager.getInstance().dismissMessage();

						if (data != null && data instanceof JSONObject) {
							JSONObject object = ((JSONObject) data)
									.optJSONObject("data");
							if (object != null) {
								// The view receives the order first and the response's data object
								// second. A response without data closes the message and shows
								// nothing.
								showPayView(context, SdkManager.getInstance().payInfo, object);
							}
						}
					}
				});
	}

	/**
	 * split "&"-joined key=value pairs into a JSONObject.
	 * 
	 * @param result
	 * @return JSONObject
	 */
	private JSONObject parseQueryString(String result) {
		JSONObject obj = new JSONObject();
		try {
			// Each value is everything after the first "=", so orderNo=a=b gives orderNo the value
			// a=b. An item without "=" throws inside substring, which stops parsing and keeps the
			// pairs read before it. An empty string yields an empty object.
			String[] items = result.split("&");
			for (int i = 0; i < items.length; i++) {
				String[] names = items[i].split("=");
				obj.put(names[0], items[i].substring(names[0].length() + 1));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return obj;
	}

	/**
	 * exit sdk.
	 * 
	 * @param context
	 *            the context
	 */
	public static void exitWithConfirm(Context context) {
		exit(context, new IExitCallback() {
			@Override
			public void onConfirmExit() {
				// Confirming ends the process through System.exit; cancelling leaves everything as
				// is.
				SdkManager.exitProcess(true);

			}

			@Override
			public void onCancelExit() {

			}
		});
	}

	public static void exit(final Context context, final IExitCallback callback) {
		if (null == SdkManager.getInstance() || null == context) {
			return;
		}

		getHandler().post(new Runnable() {
			@Override
			public void run() {
				ExitView exitView = new ExitView(context, callback);
				StackDialog.show(context, exitView, false);
			}
		});
	}

	public static void exitApp() {
		if (null == SdkManager.getInstance()) {
			return;
		}
		SdkManager.getInstance().releaseResources();
	}

	/**
	 * register NetworkChangeReceiver.
	 * 
	 */
	public void registerNetworkReceiver() {
		// Registers once, on the application context, for connectivity changes and system-dialog
		// close broadcasts. Unregistering clears the field so the receiver can be registered
		// again.
		if (networkReceiver == null && getContext() != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
			networkReceiver = new NetworkChangeReceiver();
			getContext().getApplicationContext().registerReceiver(
					networkReceiver, filter);
		}
	}

	/**
	 * remove the NetworkChangeReceiver if exist.
	 */
	public void unregisterNetworkReceiver() {
		if (networkReceiver != null && getContext() != null) {
			getContext().getApplicationContext()
					.unregisterReceiver(networkReceiver);
			networkReceiver = null;
		}
	}

	/**
	 * release all the resources.
	 */
	private void releaseResources() {
		try {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
			ResourceCache.release();
			DataStore.release();
			// The receiver is unregistered before setContext(null) because unregistering needs the
			// context. Any exception stops the remaining steps and is only printed.
			unregisterNetworkReceiver();

			setContext(null);
			setHandler((Handler) null);
			setPayCallback((IPayCallback) null);
			// Once cleared, exit and exitApp return early until init runs again.
			instance = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void exitProcess(boolean closeVM) {
		if (closeVM) {
			// true exits the VM with status 0 after running finalizers; false kills this process
			// by its pid.
			System.runFinalization();
			System.exit(0);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public void showMessage(Context context, String message) {
		if (messageView == null) {
			// Built once from the first context given and reused for later messages, even when
			// another context is passed.
			messageView = new BaseView(context);
		}
		messageView.showText(message, false);
	}

	public void dismissMessage() {
		if (messageView != null) {
			messageView.dismissDialog();
		}
	}

	public static SdkManager getInstance() {
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public static MessageSender getResponseHandler() {
		if (SdkManager.getInstance() != null) {
			return SdkManager.getInstance().responseHandler;
		}
		return null;
	}

	public void setResponseHandler(MessageSender mResponseHandler) {
		this.responseHandler = mResponseHandler;
	}

	public static IPayCallback getPayCallback() {
		return payCallback;
	}

	public static void setPayCallback(IPayCallback payCallback) {
		SdkManager.payCallback = payCallback;
	}

	/**
	 * Reads the order (JSON, or "&"-joined text) into payInfo. An order without a pay code or an
	 * order number is refused: the callback hears 2 with its pay code.
	 */
	private static boolean readOrder(String result,
			IPayCallback payCallback) {
		JSONObject order;
		try {
			// JSON text is tried first, and anything that fails to parse is read as "&"-joined
			// pairs. A null order becomes the text null, which yields no pairs and is refused.
			order = new JSONObject(result);
		} catch (Exception e) {
			order = getInstance().parseQueryString(String.valueOf(result));
		}
		// Stored before validation, so a refused order still replaces the previous payInfo.
		getInstance().payInfo = order;
		String payCode = order.optString(Keys.PayKeys.PAY_CODE);
		if (TextUtils.isEmpty(payCode) || TextUtils.isEmpty(order.optString(Keys.PayKeys.ORDER_NO))) {
			if (payCallback != null) {
				payCallback.onResult(PayResult.FAILED, payCode, "order without payCode or orderNo");
			}
			return false;
		}
		return true;
	}

	public ILoginCallback getLoginCallback() {
		return loginCallback;
	}

	public void setLoginCallback(ILoginCallback loginCallback) {
		// Writes to the shared instance, not necessarily this object, and does nothing before init
		// has created one.
		if (SdkManager.getInstance() != null) {
			SdkManager.getInstance().loginCallback = loginCallback;
		}
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

}
