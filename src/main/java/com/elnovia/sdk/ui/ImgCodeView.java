/*
 * Shows an image code fetched through AccountApi, lets the user type it, and submits it with the
 * constructor's phone and type so that a text-message code is sent. The constructor stores phone,
 * type and handler before buildContent, because building the content starts the first image load.
 * Tapping the image, or a 1001 status after submitting, fetches a new image through loadCode. A
 * successful send posts message 0 on the given handler and closes this page.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.InputType;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnovia.core.callback.ResultListener;
import com.elnovia.core.style.StyleConfig;
import com.elnovia.core.util.ToastUtil;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.AppConfig;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.net.AccountApi;

public class ImgCodeView extends BaseView {

	/**
	 * Last image received; it is kept only so it can be set on the image view.
	 */
	private Bitmap codeBitmap = null;

	private Handler mHandler;
	EditText codeInput;
	ImageView codeImage;
	private String phone;
	private String type;

	/**
	 * mHandler is the handler posted to after a successful send. RegisterView's own handler, for
	 * example, starts its code countdown when it receives message 0.
	 */
	public ImgCodeView(Context context, String phone, String type, Handler mHandler) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		this.phone = phone;
		this.type = type;
		this.mHandler = mHandler;
		buildContent();
	}

	@Override
	protected RelativeLayout createTitleBar() {
		// Any type other than find-password gives the register title.
		String title = AppConfig.BizType.FIND_PASSWORD.equals(type) ? "找回密码" : "注册";
		return createTitle(title, true, false, false, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** The image code (tap for another), the field for it and the submit button. */
	@Override
	protected LinearLayout createContentLayout() {
		LinearLayout content = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, StyleConfig.largeSpacing);
		content.addView(createLabel(UiStrings.CAPTCHA_REQUIRED_FIRST, AppColor.COLOR_GRAY_TEXT, AppColor.TEXT_SIZE_C));
		codeImage = new ImageView(mContext);
		codeImage.setContentDescription(UiStrings.INPUT_VERIFY_CODE);
		codeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		codeImage.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * StyleConfig.density)));
		codeImage.setOnClickListener(new ImgCodeRefreshClickListener(this));
		addWithSpacing(content, codeImage);
		loadCode(codeImage);
		codeInput = createInput(UiStrings.INPUT_VERIFY_CODE, AppColor.TEXT_SIZE_E, InputType.TYPE_CLASS_TEXT, LoginView.INPUT_HEIGHT);
		addWithSpacing(content, codeInput);
		Button submitButton = createTouchButton(false, UiStrings.SUBMIT, AppColor.TEXT_SIZE_F, Gravity.CENTER, 6, Color.WHITE,
				AppColor.COLOR_BLUE, AppColor.COLOR_BLUE, AppColor.COLOR_BLUE_DARK);
		submitButton.setOnClickListener(new ImgCodeSubmitClickListener(this));
		addWithSpacing(content, submitButton);
		return content;
	}

	/**
	 * Static entry that lets the image's refresh listener fetch a new code into the given image
	 * view.
	 */
	static void reloadCode(ImgCodeView view, ImageView imageView) {
		view.loadCode(imageView);
	}
	
	/**
	 * 加载验证码
	 * @param codeImage
	 */
	private void loadCode(final ImageView codeImage) {
		AccountApi.getImageCode(new ResultListener() {
			@Override
			public void onStatusChanged(int status, String msg) {
			}

			@Override
			public void onDataReceived(Object result) {
				// A null or non-Bitmap result is dropped, so the previous image stays on screen.
				if (result != null) {
					if (codeImage != null && result instanceof Bitmap) {
						codeBitmap = (Bitmap) result;
						codeImage.setImageBitmap(codeBitmap);
					}
				}
			}
		});
	}
	
	final void submitCode(String smsCode) {
		showLoading("正在处理...", false);
		AccountApi.sendMsgCode(phone, "2", smsCode, type, new ResultListener() {
			@Override
			public void onStatusChanged(int status, String msg) {
				dismissDialog();
				// A 1001 status clears the typed code and loads a fresh image, so the user can
				// retry without leaving the page. Any other status closes the page. Both paths
				// show the message.
				if (1001 == status) {
					codeInput.setText("");
					loadCode(codeImage);
				} else {
					popView();
				}
				ToastUtil.showShortToastText(mContext, msg);
			}

			@Override
			public void onDataReceived(Object result) {
				// On success the result text is shown, message 0 is posted, and then the page is
				// popped.
				dismissDialog();
				ToastUtil.showShortToastText(mContext, result.toString());
				mHandler.sendEmptyMessage(0);
				popView();
			}
		});
	}
	
}
