package com.elnovia.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.sdk.main.LoginManager;
import com.elnovia.sdk.main.SdkManager;

/**
 * 
 * @Description 登录界面
 * 
 */
public class LoginView extends BaseView {

	private QbaoSdk.ILoginCallback loginCallback;
	EditText accountInput;
	private EditText passwordInput;

	static EditText access$1000(LoginView view) {
		return view.passwordInput;
	}

	static QbaoSdk.ILoginCallback access$1200(LoginView view) {
		return view.loginCallback;
	}

	public LoginView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		// The callback is read once, at construction. A later change in SdkManager is not seen
		// here.
		loginCallback = SdkManager.getInstance().getLoginCallback();
		buildContent();
	}
	
	/**
	 * Height is forced to WRAP_CONTENT so the dialog fits the form instead of filling the screen.
	 */
	@Override
	protected LinearLayout createWrapLayout() {
		LinearLayout wrapLayout = super.createWrapLayout();
		LinearLayout.LayoutParams wrapParams = (LinearLayout.LayoutParams) wrapLayout.getLayoutParams();
		wrapParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		return wrapLayout;
	}

	@Override
	protected RelativeLayout createTitleBar() {
		return createTitle("登录", false, true, false, null);
	}

	@Override
	protected native LinearLayout createContentLayout();

	private native LinearLayout createAgreementLayout();

	/**
	 * Static entry that forwards the typed values to doLogin.
	 */
	static void access$1300(LoginView view, String account, String password, boolean agree) {
		view.doLogin(account, password, agree);
	}

	/**
	 * The agree flag is accepted here but not passed to loginAsync.
	 */
	private void doLogin(String account, String password, boolean agree) {
		showLoading("正在处理...", false);
		// A loading dialog stays up until one of the two callbacks dismisses it.
		LoginManager.getInstance().loginAsync(account, password, new ResultListener() {
			@Override
			public void onStatusChanged(int status, String msg) {
				dismissDialog();
				ToastUtil.showShortToastText(mContext, msg);
			}

			@Override
			public native void onDataReceived(Object result);
		});
	}

	/**
	 * super.popView runs first. Then the callback hears result 3 with empty strings, and the app
	 * exits.
	 */
	@Override
	protected void popView() {
		super.popView();
		if (loginCallback != null) {
			loginCallback.onResult(3, "", "");
		}
		// Closing the login view always ends the app, whether or not a callback is set.
		SdkManager.exitApp();
	}

}
