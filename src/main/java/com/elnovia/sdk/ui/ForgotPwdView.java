package com.elnovia.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.util.ViewUtils;
import com.elnovia.sdk.common.VerifyCodeTimer;
import com.elnovia.sdk.main.LoginManager;
import com.elnovia.sdk.net.AccountApi;

/**
 * Three-step reset. Step 1 verifies the SMS code, step 2 sets a new password, step 3 shows the
 * result without a title or back button.
 */
public class ForgotPwdView extends BaseView {

	private int step = 1;

	EditText pwdEdit;

	private String account;

	private String verifyToken;

	private EditText codeEdit;

	private TextView countdownView;

	private String userName;

	private VerifyCodeTimer countDownTimer;

	private LinearLayout container;

	private boolean processing = false;

	public ForgotPwdView(Context context, String userName) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		this.userName = userName;
		buildContent();
	}

	/**
	 * The default Handler binds to the constructing thread's Looper, so this view must be created
	 * on a Looper thread. What 0 starts the countdown, and only once the countdown view exists.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (countdownView != null) {
					countDownTimer = new VerifyCodeTimer(mContext, countdownView);
					countDownTimer.start();
				}
				break;
			}
		}
	};

	@Override
	protected RelativeLayout createTitleBar() {
		// createTitleBar reads step, so the title only reflects a new step if the bar is built
		// again.
		String title = step == 3 ? "" : "找回密码";
		boolean isBack = step != 3;
		return a(title, isBack, false, false, new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
	}

	public void setStep(int step, View mainView) {
		this.step = step;
		// Until the container exists, only the step number is recorded.
		if (container != null) {
			container.removeAllViews();
			container.addView(mainView);
		}
	}

	/**
	 * Relies on account and verifyToken having been stored by submitReset. The username lookup
	 * must succeed before the new password is sent.
	 */
	final void submitNewPassword(final String newPassword) {
		b("正在处理...", false);
		AccountApi.getUsername(account, new ResultListener() {

			@Override
			public void onStatusChanged(int resultCode, String message) {
				dismissDialog();
				ViewUtils.showShortToastText(mContext, message);
			}

			@Override
			public void onDataReceived(Object obj) {
				AccountApi.sendMsgCode(account, obj.toString(), verifyToken, newPassword, new StringErrorCallback() {

					@Override
					public void onFailure(String message) {
						dismissDialog();
						ViewUtils.showShortToastText(mContext, message);
					}

					@Override
					public void onResult(String result) {
						dismissDialog();
						// On success the account is remembered, the stored password is cleared,
						// and the view moves to step 3.
						LoginManager.getInstance().saveUserName(account);
						LoginManager.getInstance().clearPassword();
						setStep(3, aR());
					}

				});
			}

		});
	}

	private void submitReset(final String account, String verifyCode) {
		b("正在处理...", false);
		AccountApi.checkMobileVerifyCode(account, verifyCode, new ResultListener() {

			@Override
			public void onStatusChanged(int resultCode, String message) {
				dismissDialog();
				ViewUtils.showShortToastText(mContext, message);
			}

			@Override
			public void onDataReceived(Object obj) {
				dismissDialog();
				// The token and account are stored only after the code passes, and step 2 depends
				// on both.
				verifyToken = obj.toString();
				ForgotPwdView.this.account = account;
				setStep(2, aQ());
			}
		});
	}

	private native LinearLayout aP();

	private native LinearLayout aQ();

	private native LinearLayout aR();

	private native LinearLayout aS();

	@Override
	protected native LinearLayout aB();

}
