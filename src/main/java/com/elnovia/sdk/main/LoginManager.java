/*
 * Runs the login chain and keeps the logged-in user's details. startLogin asks for an auth code
 * with the app code and keeps it in token; requestLoginToken then posts it with the user name and
 * password through LoginTokenTask. The returned login token lands in the static authCode, and
 * fetchUserInfo hands it to UserInfoTask, which writes userId and userNickName back here. Each
 * step starts only from the previous step's success callback, so the steps always run in that
 * order. The class also stores the last user name and password per base URL and checks their
 * formats.
 */
package com.elnovia.sdk.main;

import android.content.Context;
import android.text.TextUtils;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.http.RequestParams;
import com.elnovia.core.util.ErrorMessages;
import com.elnovia.sdk.common.AppConfig;
import com.elnovia.sdk.common.AppUtils;
import com.elnovia.sdk.common.DataStore;
import com.elnovia.sdk.common.ParamKey;
import com.elnovia.sdk.net.JsonRequest;
import com.elnovia.sdk.ui.LoginView;
import com.elnovia.sdk.ui.StackDialog;

import org.json.JSONObject;

public class LoginManager {

	private Context mContext;

	/**
	 * Static, so getInstance can build a manager with the app code of the last constructed one;
	 * every constructor call overwrites it.
	 */
	private static String appCode;

	private String token;

	String userId;
	String userNickName;

	/**
	 * Set by every constructor, so the newest LoginManager is the one getInstance returns.
	 */
	private static LoginManager instance;

	/**
	 * Static and written on each login token success, so a later login overwrites it for every
	 * manager.
	 */
	private static String authCode;

	public LoginManager(Context context, String appCode) {
		this.mContext = context;
		instance = this;
		LoginManager.appCode = appCode;
	}

	/**
	 * Falls back to a new manager on the SDK's shared context and the stored app code when none
	 * exists yet; that constructor also makes the new manager the instance.
	 */
	public static LoginManager getInstance() {
		if (instance == null) {
			return new LoginManager(SdkManager.getContext(), appCode);
		} else {
			return instance;
		}
	}

	public void login() {
		showLoginView();
	}

	public void loginAsync(final String userName, final String password,
			final ResultListener listener) {
		startLogin(userName, password, listener);
	}

	private void showLoginView() {
		LoginView view = new LoginView(mContext);
		StackDialog.show(mContext, view, true);
	}

	final void startLogin(final String userName, final String password,
			final ResultListener listener) {
		requestAuthCode(new ResultListener() {

			@Override
			public void onStatusChanged(int statusCode, String msg) {
				listener.onStatusChanged(statusCode, msg);
			}

			@Override
			public void onDataReceived(Object data) {
				// A null auth code leaves token at its previous value, but the login-token request
				// is still sent.
				if (data != null) {
					token = data.toString();
				}
				requestLoginToken(userName, password, listener);
			}
		});
	}

	/**
	 * 根据appCode获取authCode
	 * 
	 * @param listener
	 *            成功返回的是authCode 失败返回的是错误信息
	 */
	private void requestAuthCode(final ResultListener listener) {
		// Without an initialized SdkManager the request is not sent and the listener hears
		// nothing.
		if (SdkManager.getInstance() == null) {
			return;
		}
		final String appCode = SdkManager.getInstance().getAppCode();

		RequestParams params = new RequestParams();
		params.put("appCode", appCode);

		new JsonRequest(params) {

			@Override
			public String getBody() {
				return "https://sdk.vendor.example/sdklogin/v10/getAuthCode";
			}

			@Override
			public String getMethod() {
				return super.getMethod();
			}

			@Override
			public void onFailure(int statusCode, String msg) {
				if (listener != null) {
					listener.onStatusChanged(statusCode, msg);
				}
			}

			@Override
			public void onSuccess(Object data) {
				if (data != null && data instanceof JSONObject) {
					JSONObject obj = ((JSONObject) data).optJSONObject("data");
					if (obj != null) {
						// optString yields an empty string when the field is absent, and that
						// empty code is still passed on as success.
						String authCode = obj.optString("authCode");
						if (listener != null) {
							listener.onDataReceived(authCode);
						}
					} else if (listener != null) {
						// A response lacking the data object counts as a failure with status -1.
						listener.onStatusChanged(-1, ErrorMessages.REQUEST_FAILED_MSG);
					}
				}
			}
		}.execute();

	}

	public void requestLoginToken(final String userName, final String password,
			final ResultListener listener) {
		fetchLoginToken(userName, password, new ResultListener() {
			@Override
			public void onDataReceived(Object data) {
				// Stores the login token for fetchUserInfo, which reads this field rather than a
				// parameter, so it must be set before that call.
				authCode = (String) data;
				fetchUserInfo(userName, password, listener);
			}

			@Override
			public void onStatusChanged(int statusCode, String msg) {
				if (listener != null) {
					listener.onStatusChanged(statusCode, msg);
				}
			}
		});
	}

	/**
	 * 保存上次使用的用户名
	 * 
	 * @param userName
	 */
	public void saveUserName(final String userName) {
		if (!TextUtils.isEmpty(userName)) {
			// The key ends with the base URL, so each server keeps its own remembered user name;
			// empty or null names are not stored.
			final String key = "last_logged_in_username"
					+ AppConfig.baseUrl;
			DataStore.setValue(mContext, key, userName);
		}
	}

	/**
	 * get default userName.
	 * 
	 * @return String
	 */
	public String getUserName() {
		final String key = "last_logged_in_username"
				+ AppConfig.baseUrl;
		return DataStore.getExternalValue(mContext, key);
	}

	/**
	 * save password.
	 * 
	 * @param password
	 */
	public void savePassword(final String password) {
		if (!TextUtils.isEmpty(password)) {
			final String key = "last_logged_in_password"
					+ AppConfig.baseUrl;
			DataStore.setValue(mContext, key, password);
		}
	}

	/**
	 * get default password.
	 * 
	 * @return String
	 */
	public String getPassword() {
		final String key = "last_logged_in_password"
				+ AppConfig.baseUrl;
		return DataStore.getExternalValue(mContext, key);
	}

	/**
	 * remove cached password.
	 */
	public void clearPassword() {
		final String key = "last_logged_in_password"
				+ AppConfig.baseUrl;
		DataStore.removeValue(mContext, key);
	}

	/**
	 * validate password format.
	 * 
	 * @param password
	 *            String
	 * @return boolean
	 */
	public static boolean isValidPassword(String password) {
		// Accepts lengths 6 to 14 inclusive: abcde (5 characters) fails, a 14-character password
		// passes, and null fails.
		return !(password == null || password.length() < 6 || password.length() > 14);
	}

	/**
	 * validate phone number.
	 * 
	 * @param phone
	 *            String
	 * @return boolean
	 */
	public static boolean isValidPhone(String phone) {
		// Requires exactly 11 characters, all digits per AppUtils.isDigits.
		return !(phone == null || TextUtils.isEmpty(phone)
				|| phone.length() != 11 || !AppUtils.isDigits(phone));
	}

	/** Asks for the user's info with the login token that fetchLoginToken left in authCode. */
	private void fetchUserInfo(String userName, String password,
			ResultListener listener) {
		RequestParams params = new RequestParams();
		params.put(ParamKey.AUTH_TOKEN, authCode);
		new UserInfoTask(this, params, userName, password, listener).execute();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	/** Asks for a login token with the auth code that startLogin left in token. */
	public void fetchLoginToken(String userName, String password,
			ResultListener listener) {
		RequestParams params = new RequestParams();
		// The app code here is this class's static copy, while requestAuthCode reads the one held
		// by SdkManager.
		params.put(ParamKey.APP_CODE, appCode);
		params.put(ParamKey.AUTH_CODE, token);
		params.put(ParamKey.LOGIN_NAME, userName);
		params.put(ParamKey.PASSWORD, password);
		new LoginTokenTask(this, params, listener).execute();
	}

}
