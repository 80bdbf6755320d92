/*
 * Register page with phone, SMS code and password fields, an agreement mark and a register button.
 * getCountdownHandler hands out mHandler, and message 0 on it starts a fresh countdown on the
 * get-code label. Registration runs AccountApi.register. On its onFailure path the same account
 * and password are logged in through LoginManager, the account is saved, SUCCESS with the user id
 * goes to the login callback, and the page finishes. Listener classes reach the private fields and
 * the agreed flag through the static entries.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.callback.StringErrorCallback;
import com.elnovia.core.style.StyleConfig;
import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.api.LoginResult;
import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.UiStrings;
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
	 * Starts false. It is set only through setAgreed.
	 */
	private boolean agreed = false;
	private QbaoSdk.ILoginCallback loginCallback;
	/**
	 * Replaced by a new timer on every message 0.
	 */
	private VerifyCodeTimer countdownTimer;
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the view. Messages other than 0 are ignored.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// countdownLabel is set only when createFormLayout runs, so this check skips the
				// countdown if the form is not built yet.
				if (countdownLabel != null) {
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
	EditText passwordInput;

	static EditText getCodeInput(RegisterView view) {
		return view.codeInput;
	}

	static EditText getPhoneInput(RegisterView view) {
		return view.phoneInput;
	}

	public RegisterView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		// May be null; it is checked before use.
		loginCallback = SdkManager.getInstance().getLoginCallback();
		buildContent();
	}

	static void setAgreed(RegisterView view, boolean agreed) {
		view.agreed = agreed;
	}

	static boolean isAgreed(RegisterView view) {
		return view.agreed;
	}

	static Handler getCountdownHandler(RegisterView view) {
		return view.mHandler;
	}

	static QbaoSdk.ILoginCallback getLoginCallback(RegisterView view) {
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

	/** The form, the agreement mark and its link, and the register button. */
	@Override
	protected LinearLayout createContentLayout() {
		// The form layout becomes the content itself, so the agreement row and the button are
		// added below the password field.
		LinearLayout content = createFormLayout();
		ImageView agreeView = createImageView("qb_unchecked", AppColor.TEXT_SIZE_I, AppColor.TEXT_SIZE_I);
		agreeView.setContentDescription(UiStrings.AGREEMENT_TITLE);
		// The image view is handed to the listener together with this view; the agreed flag starts
		// false.
		agreeView.setOnClickListener(new AgreementCheckClickListener(this, agreeView));
		TextView agreeLink = createClickableText(UiStrings.REGISTER_AGREE_HINT, AppColor.COLOR_BLUE, AppColor.TEXT_SIZE_C,
				Gravity.LEFT, new AgreementLinkClickListener(this));
		agreeLink.setPadding(StyleConfig.smallSpacing, 0, 0, 0);
		addWithSpacing(content, createLayoutWithViews(StyleConfig.Alignment.ALIGN_LEFT, false, 0, agreeView, agreeLink));
		Button registerButton = createTouchButton(false, UiStrings.REGISTER_NOW, AppColor.TEXT_SIZE_F, Gravity.CENTER, 6,
				Color.WHITE, AppColor.COLOR_BLUE, AppColor.COLOR_BLUE, AppColor.COLOR_BLUE_DARK);
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		addWithSpacing(content, registerButton);
		return content;
	}

	/** Phone, SMS code with its get-code label, and password. */
	private LinearLayout createFormLayout() {
		LinearLayout form = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, StyleConfig.largeSpacing);
		phoneInput = createInput(UiStrings.PHONE_NUMBER_HINT, AppColor.TEXT_SIZE_E, InputType.TYPE_CLASS_PHONE, LoginView.INPUT_HEIGHT);
		addWithSpacing(form, phoneInput);
		codeInput = createInput(UiStrings.VERIFY_CODE_HINT, AppColor.TEXT_SIZE_E, InputType.TYPE_CLASS_NUMBER, LoginView.INPUT_HEIGHT);
		countdownLabel = createClickableText(UiStrings.GET_VERIFY_CODE, AppColor.COLOR_BLUE, AppColor.TEXT_SIZE_E, Gravity.CENTER,
				new RegisterVerifyCodeClickListener(this, phoneInput));
		addWithSpacing(form, createInputRow(codeInput, countdownLabel));
		passwordInput = createInput(UiStrings.SET_PASSWORD_HINT, AppColor.TEXT_SIZE_E,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, LoginView.INPUT_HEIGHT);
		addWithSpacing(form, passwordInput);
		return form;
	}

	static void submitRegister(RegisterView view, String account, String password, String smsCode) {
		view.register(account, password, smsCode);
	}

	private void register(final String account, final String password,
			final String smsCode) {
		showLoading("正在处理...", false);
		// AccountApi.register takes the code before the password, the reverse of this method's
		// parameter order.
		AccountApi.register(account, smsCode, password, new StringErrorCallback() {
			// As in PayView.confirmPayment, onResult here carries a message to show, while
			// onFailure is the path that continues, in this case into a login with the same
			// credentials.
			@Override
			public void onFailure(String error) {
				LoginManager.getInstance().loginAsync(account, password,
						new ResultListener() {
							@Override
							public void onStatusChanged(int status, String msg) {
								// A failed login only shows its message, and the page stays open.
								dismissDialog();
								ToastUtil.showShortToastText(mContext, msg);
							}

							/** Keeps the account, hands the user's id to the game and closes the pages. */
							@Override
							public void onDataReceived(Object result) {
								dismissDialog();
								// Only the account is saved here; no password is stored or
								// cleared, unlike in LoginView.
								LoginManager.getInstance().saveUserName(account);
								if (loginCallback != null) {
									loginCallback.onResult(LoginResult.SUCCESS, String.valueOf(result),
											LoginManager.getInstance().getUserNickName());
								}
								finish();
							}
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
