/*
 * Login page that prefills the account and password last saved by LoginManager and logs in through
 * LoginManager.loginAsync. On success it saves the account, keeps or clears the password according
 * to the remember mark, reports SUCCESS with the user id and nickname to the login callback read
 * from SdkManager at construction, and closes. Leaving through popView reports CANCELLED and then
 * exits the app. Listener classes reach the private password field, the callback and doLogin
 * through the static entries.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovia.core.style.StyleConfig;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.api.LoginResult;
import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.main.LoginManager;
import com.elnovia.sdk.main.SdkManager;

/**
 * 
 * @Description 登录界面
 * 
 */
public class LoginView extends BaseView {

	/**
	 * Read once in the constructor. It may be null, so every use checks it first.
	 */
	private QbaoSdk.ILoginCallback loginCallback;
	/**
	 * Field height also used by the inputs on the pay, register and image-code pages.
	 */
	static final int INPUT_HEIGHT = 40;

	EditText accountInput;
	private EditText passwordInput;

	static EditText getPasswordInput(LoginView view) {
		return view.passwordInput;
	}

	static QbaoSdk.ILoginCallback getLoginCallback(LoginView view) {
		return view.loginCallback;
	}

	public LoginView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		loginCallback = SdkManager.getInstance().getLoginCallback();
		buildContent();
	}
	
	@Override
	protected LinearLayout createWrapLayout() {
		// The base layout's height is replaced with WRAP_CONTENT, so the card's height follows the
		// form.
		LinearLayout wrapLayout = super.createWrapLayout();
		LinearLayout.LayoutParams wrapParams = (LinearLayout.LayoutParams) wrapLayout.getLayoutParams();
		wrapParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		return wrapLayout;
	}

	@Override
	protected RelativeLayout createTitleBar() {
		return createTitle("登录", false, true, false, null);
	}

	/**
	 * Account and password (as last saved), the remember-password row, the login button, and the
	 * register and about links.
	 */
	@Override
	protected LinearLayout createContentLayout() {
		LinearLayout content = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, StyleConfig.largeSpacing);
		accountInput = createInput(UiStrings.ENTER_ACCOUNT, AppColor.TEXT_SIZE_E, InputType.TYPE_CLASS_TEXT, INPUT_HEIGHT);
		// A null saved name leaves the field empty, showing its hint.
		String userName = LoginManager.getInstance().getUserName();
		if (userName != null) {
			accountInput.setText(userName);
		}
		addWithSpacing(content, accountInput);
		passwordInput = createInput(UiStrings.ENTER_PASSWORD, AppColor.TEXT_SIZE_E,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, INPUT_HEIGHT);
		String password = LoginManager.getInstance().getPassword();
		if (password != null) {
			passwordInput.setText(password);
		}
		addWithSpacing(content, passwordInput);
		LinearLayout agreementLayout = createAgreementLayout();
		// getChildAt(0) depends on createAgreementLayout adding the checkbox first; adding
		// anything before it would break this cast.
		CheckBox remember = (CheckBox) agreementLayout.getChildAt(0);
		// The mark starts ticked only when a saved password exists. A user who saved once
		// therefore keeps saving until they untick it.
		remember.setChecked(password != null);
		addWithSpacing(content, agreementLayout);
		Button loginButton = createTouchButton(false, UiStrings.LOGIN, AppColor.TEXT_SIZE_F, Gravity.CENTER, 6, Color.WHITE,
				AppColor.COLOR_BLUE, AppColor.COLOR_BLUE, AppColor.COLOR_BLUE_DARK);
		loginButton.setOnClickListener(new LoginClickListener(this, remember));
		addWithSpacing(content, loginButton);
		addWithSpacing(content, createLayoutWithViews(StyleConfig.Alignment.ALIGN_ENDS_BOTH, false, 0,
				createClickableText(UiStrings.REGISTER_ACCOUNT, AppColor.COLOR_BLUE, AppColor.TEXT_SIZE_E, Gravity.LEFT, new RegisterClickListener(this)),
				createClickableText(UiStrings.ABOUT_GAMES, AppColor.COLOR_BLUE, AppColor.TEXT_SIZE_E, Gravity.RIGHT, new AboutClickListener(this))));
		return content;
	}

	/**
	 * The remember-password mark and its label, and the forgot-password link at the right.
	 */
	private LinearLayout createAgreementLayout() {
		CheckBox remember = new CheckBox(mContext);
		// The platform check mark is hidden behind a transparent drawable, so the box is drawn
		// only by its qb_unchecked background.
		remember.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		remember.setBackgroundDrawable(getDrawable("qb_unchecked"));
		remember.setContentDescription(UiStrings.REMEMBER_PASSWORD);
		remember.setOnCheckedChangeListener(new RememberPasswordCheckedListener(this, remember));
		LinearLayout layout = createCenteredLayout(false, true, Gravity.CENTER_VERTICAL, 0);
		layout.addView(remember, new LinearLayout.LayoutParams(AppColor.TEXT_SIZE_K, AppColor.TEXT_SIZE_K));
		TextView label = createLabel(UiStrings.REMEMBER_PASSWORD, AppColor.COLOR_DARK_TEXT, AppColor.TEXT_SIZE_E);
		label.setPadding(StyleConfig.smallSpacing, 0, 0, 0);
		// Zero width with weight 1 lets the label take all the free space, which pushes the
		// forgot-password link to the right edge.
		layout.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		layout.addView(createClickableText(UiStrings.FORGOT_PASSWORD, AppColor.COLOR_BLUE, AppColor.TEXT_SIZE_E, Gravity.RIGHT,
				new ForgotPwdClickListener(this)));
		return layout;
	}

	/**
	 * Static entry that hands the typed account, password and remember state to doLogin.
	 */
	static void submitLogin(LoginView view, String account, String password, boolean agree) {
		view.doLogin(account, password, agree);
	}

	/**
	 * The agree flag is not passed to loginAsync: it decides whether the password is kept.
	 */
	private void doLogin(String account, String password, boolean agree) {
		showLoading("正在处理...", false);
		LoginManager.getInstance().loginAsync(account, password, new ResultListener() {
			@Override
			public void onStatusChanged(int status, String msg) {
				// The status callback is the failure path: the dialog closes, the message is
				// shown, and the page stays open for another try.
				dismissDialog();
				ToastUtil.showShortToastText(mContext, msg);
			}

			/**
			 * Keeps the account (and the password while remember is ticked), hands the user's id to
			 * the game and closes the page.
			 */
			@Override
			public void onDataReceived(Object result) {
				dismissDialog();
				LoginManager.getInstance().saveUserName(account);
				if (agree) {
					LoginManager.getInstance().savePassword(password);
				} else {
					LoginManager.getInstance().clearPassword();
				}
				if (loginCallback != null) {
					// String.valueOf turns a null result into "null" instead of throwing.
					loginCallback.onResult(LoginResult.SUCCESS, String.valueOf(result), LoginManager.getInstance().getUserNickName());
				}
				finish();
			}
		});
	}

	@Override
	protected void popView() {
		// After the base pop, the game is told CANCELLED with empty strings, and then
		// SdkManager.exitApp is called.
		super.popView();
		if (loginCallback != null) {
			loginCallback.onResult(LoginResult.CANCELLED, "", "");
		}
		SdkManager.exitApp();
	}

}
