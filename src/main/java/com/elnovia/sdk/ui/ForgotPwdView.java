/*
 * Resets a forgotten password in three steps, all swapped into one container under a fixed
 * recovery note. Step 1 takes the phone and SMS code: submitReset checks the code, keeps the phone
 * as account and the returned token, and shows step 2. Step 2 takes the new password:
 * submitNewPassword fetches the user name for the account and then sends the reset; on the
 * onFailure path it saves the account, clears the stored password and shows step 3. mHandler is
 * passed to ImgCodeView, and its message 0 starts the countdown on the get-code label.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.style.StyleConfig;
import com.elnovia.core.util.ViewUtils;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.common.VerifyCodeTimer;
import com.elnovia.sdk.main.LoginManager;
import com.elnovia.sdk.net.AccountApi;

public class ForgotPwdView extends BaseView {

	/**
	 * Read by createTitleBar, which runs once during buildContent; setStep does not rebuild the
	 * title bar.
	 */
	private int step = 1;

	EditText pwdEdit;

	private String account;

	private String verifyToken;

	EditText codeEdit;

	EditText phoneEdit;

	private TextView countdownView;

	private String userName;

	private VerifyCodeTimer countDownTimer;

	private LinearLayout container;

	private boolean processing = false;

	/**
	 * userName pre-fills the phone input on step 1.
	 */
	public ForgotPwdView(Context context, String userName) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		this.userName = userName;
		buildContent();
	}

	/**
	 * Built on the thread that creates the view, so its messages run there. Message 0 starts a new
	 * countdown timer on the get-code label; other values are ignored.
	 */
	Handler mHandler = new Handler() {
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
		String title = step == 3 ? "" : "找回密码";
		boolean isBack = step != 3;
		return createTitle(title, isBack, false, false, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
	}

	/**
	 * Does nothing to the screen before createContentLayout has made the container; the step
	 * number is stored either way.
	 */
	public void setStep(int step, View mainView) {
		this.step = step;
		if (container != null) {
			container.removeAllViews();
			container.addView(mainView);
		}
	}

	/**
	 * Needs account and verifyToken from submitReset. The name from getUsername goes into
	 * sendMsgCode with the token and new password. onResult only toasts and stays on step 2;
	 * onFailure is the path that goes on to step 3.
	 */
	final void submitNewPassword(final String newPassword) {
		showLoading("正在处理...", false);
		// The loading dialog cannot be cancelled, and each path below dismisses it before toasting
		// or moving on.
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
					public void onResult(String message) {
						dismissDialog();
						ViewUtils.showShortToastText(mContext, message);
					}

					@Override
					public void onFailure(String result) {
						dismissDialog();
						LoginManager.getInstance().saveUserName(account);
						LoginManager.getInstance().clearPassword();
						setStep(3, createDoneStep());
					}

				});
			}

		});
	}

	/**
	 * The account parameter shadows the field; the field is set only after the code is accepted,
	 * together with the token from the response.
	 */
	void submitReset(final String account, String verifyCode) {
		showLoading("正在处理...", false);
		AccountApi.checkMobileVerifyCode(account, verifyCode, new ResultListener() {

			@Override
			public void onStatusChanged(int resultCode, String message) {
				dismissDialog();
				ViewUtils.showShortToastText(mContext, message);
			}

			@Override
			public void onDataReceived(Object obj) {
				dismissDialog();
				verifyToken = obj.toString();
				ForgotPwdView.this.account = account;
				setStep(2, createPasswordStep());
			}
		});
	}

	/** Step 1: the phone (the account passed in), the SMS code with its get-code label, next. */
	private LinearLayout createPhoneStep() {
		LinearLayout layout = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, 0);
		phoneEdit = createInput(UiStrings.ENTER_11_DIGIT_PHONE, AppColor.TEXT_SIZE_E, InputType.TYPE_CLASS_PHONE, LoginView.INPUT_HEIGHT);
		phoneEdit.setText(userName);
		addWithSpacing(layout, phoneEdit);
		codeEdit = createInput(UiStrings.ENTER_VERIFY_CODE, AppColor.TEXT_SIZE_E, InputType.TYPE_CLASS_NUMBER, LoginView.INPUT_HEIGHT);
		// Clicking the label checks the phone and opens the image code page; the handler later
		// runs the countdown on this same label.
		countdownView = createClickableText(UiStrings.GET_VERIFY_CODE, AppColor.COLOR_BLUE, AppColor.TEXT_SIZE_E, Gravity.CENTER,
				new ForgotPwdVerifyCodeClickListener(this, phoneEdit));
		addWithSpacing(layout, createInputRow(codeEdit, countdownView));
		addWithSpacing(layout, createStepButton(UiStrings.NEXT_STEP, new ForgotPwdActionClickListener(this)));
		return layout;
	}

	/** Step 2: the new password, with a mark that shows or hides it, and finish. */
	private LinearLayout createPasswordStep() {
		LinearLayout layout = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, 0);
		pwdEdit = createInput(UiStrings.ENTER_NEW_PASSWORD, AppColor.TEXT_SIZE_E,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, LoginView.INPUT_HEIGHT);
		// Starts unchecked, matching the masked password input.
		ImageView showMark = createImageView("qb_unchecked", AppColor.TEXT_SIZE_I, AppColor.TEXT_SIZE_I);
		showMark.setOnClickListener(new ForgotPwdImageClickListener(this, showMark));
		LinearLayout markLayout = createCenteredLayout(false, false, Gravity.CENTER, 0);
		markLayout.addView(showMark);
		addWithSpacing(layout, createInputRow(pwdEdit, markLayout));
		addWithSpacing(layout, createStepButton(UiStrings.FINISH, new PasswordSubmitClickListener(this)));
		return layout;
	}

	/** Step 3: done, and back to the login page. */
	private LinearLayout createDoneStep() {
		LinearLayout layout = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, 0);
		addWithSpacing(layout, createLabel(UiStrings.RESET_SUCCESS, AppColor.COLOR_GREEN, AppColor.TEXT_SIZE_F));
		addWithSpacing(layout, createStepButton(UiStrings.LOGIN, new BackToLoginClickListener(this)));
		return layout;
	}

	/** Under every step: where else a password can be recovered. */
	private LinearLayout createRecoveryNote() {
		LinearLayout layout = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, 0);
		addWithSpacing(layout, createLabel(UiStrings.MORE_RECOVERY_WAYS, AppColor.COLOR_GRAY_TEXT, AppColor.TEXT_SIZE_C));
		return layout;
	}

	/**
	 * Radius 6, blue, with a darker blue while pressed.
	 */
	private Button createStepButton(String text, OnClickListener listener) {
		Button button = createTouchButton(false, text, AppColor.TEXT_SIZE_F, Gravity.CENTER, 6, Color.WHITE,
				AppColor.COLOR_BLUE, AppColor.COLOR_BLUE, AppColor.COLOR_BLUE_DARK);
		button.setOnClickListener(listener);
		return button;
	}

	/** The container of the steps, starting with step 1, over the recovery note. */
	@Override
	protected LinearLayout createContentLayout() {
		// The container is made before setStep(1), since setStep skips a null container; the
		// recovery note stays below every step.
		LinearLayout content = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, StyleConfig.largeSpacing);
		container = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, 0);
		content.addView(container);
		content.addView(createRecoveryNote());
		setStep(1, createPhoneStep());
		return content;
	}

}
