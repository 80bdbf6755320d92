package com.elnovia.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.sdk.common.VerifyCodeTimer;
import com.elnovia.sdk.main.LoginManager;
import com.elnovia.sdk.main.SdkManager;
import com.elnovia.sdk.net.AccountApi;

/**
 * 
 * @Description 注册页面
 * 
 */
public class RegisterView extends BaseView {

	/**
	 * Starts false. It is set only through access$1500.
	 */
	private boolean agreed = false;
	private QbaoSdk.ILoginCallback loginCallback;
	private VerifyCodeTimer countdownTimer;
	/**
	 * The Handler is bound to the looper of the thread that builds this view, normally the UI
	 * thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 0 starts the SMS countdown. Every other message is ignored.
			case 0:
				// Nothing happens if the label has not been built yet.
				if (countdownLabel != null) {
					// A new timer is made on every message 0, replacing the previous reference.
					countdownTimer = new VerifyCodeTimer(mContext,
							countdownLabel);
					countdownTimer.start();
				}
				break;
			default:
				break;
			}
		}
	};

	private EditText phoneInput;
	private TextView countdownLabel;
	private EditText codeInput;

	static EditText access$1000(RegisterView view) {
		return view.codeInput;
	}

	static EditText access$1100(RegisterView view) {
		return view.phoneInput;
	}

	public RegisterView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		loginCallback = SdkManager.getInstance().getLoginCallback();
		buildContent();
	}

	static void access$1500(RegisterView view, boolean agreed) {
		view.agreed = agreed;
	}

	static boolean access$1600(RegisterView view) {
		return view.agreed;
	}

	/**
	 * Exposes the handler so other views can post message 0 to this one.
	 */
	static Handler access$1700(RegisterView view) {
		return view.mHandler;
	}

	static QbaoSdk.ILoginCallback access$1800(RegisterView view) {
		return view.loginCallback;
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
		return createTitle("注册", true, true, false, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected native LinearLayout createContentLayout();

	private native LinearLayout createFormLayout();

	/**
	 * Static entry. The argument order here is account, password, SMS code.
	 */
	static void access$1900(RegisterView view, String account, String password, String smsCode) {
		view.register(account, password, smsCode);
	}

	private void register(final String account, final String password,
			final String smsCode) {
		showLoading("正在处理...", false);
		// AccountApi.register takes the SMS code before the password, unlike this method.
		AccountApi.register(account, smsCode, password, new StringErrorCallback() {
			@Override
			public void onFailure(String error) {
				// Login with the same account and password is started from onFailure. Its
				// callbacks dismiss the loading dialog.
				LoginManager.getInstance().loginAsync(account, password,
						new ResultListener() {
							@Override
							public void onStatusChanged(int status, String msg) {
								dismissDialog();
								ToastUtil.showShortToastText(mContext, msg);
							}

							@Override
							public native void onDataReceived(Object result);
						});
			}
			@Override
			public void onResult(String str) {
				dismissDialog();
				ToastUtil.showShortToastText(mContext, str);
			}
		});
	}

}
