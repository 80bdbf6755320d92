/*
 * The exit prompt: a centred title with a close mark, a question, confirm and cancel buttons side
 * by side, and a link that opens the market. Confirm and cancel go to listeners that dismiss the
 * dialog and then report to exitCallback; the close mark only dismisses it. The card's height is
 * set from the longer screen side.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.core.style.StyleConfig;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.UiStrings;

public class ExitView extends BaseView {

	/**
	 * Read by the confirm and cancel listeners after the dialog closes, so it must not be null.
	 */
	QbaoSdk.IExitCallback exitCallback;

	public ExitView(Context context, QbaoSdk.IExitCallback callback) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		exitCallback = callback;
		buildContent();
	}

	@Override
	protected LinearLayout createWrapLayout() {
		LinearLayout layout = super.createWrapLayout();
		LayoutParams params = (LayoutParams) layout.getLayoutParams();
		// Height is the longer screen side times 21/64: on 1080 by 1920 that is 1920 * 21 / 64 =
		// 630 pixels.
		params.height = (Math.max(AppColor.screenWidth, AppColor.screenHeight) * 21 / 64);
		return layout;
	}

	@Override
	protected RelativeLayout createTitleBar() {
		// No back arrow, a centred title and the close mark; the close mark dismisses the dialog
		// and does not call exitCallback.
		return createTitle("退出游戏", false, true, true, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
	}

	/** The question, confirm and cancel, and the link to the market. */
	@Override
	protected LinearLayout createContentLayout() {
		LinearLayout content = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, StyleConfig.largeSpacing);
		addWithSpacing(content, createLabel(UiStrings.CONFIRM_EXIT_GAME, AppColor.COLOR_DARK_TEXT, AppColor.TEXT_SIZE_F));
		// Radius 6, red, with a darker red while pressed.
		Button confirm = createTouchButton(false, UiStrings.CONFIRM, AppColor.TEXT_SIZE_F, Gravity.CENTER, 6, Color.WHITE,
				AppColor.COLOR_RED, AppColor.COLOR_RED, AppColor.COLOR_RED_DARK);
		confirm.setOnClickListener(new ConfirmExitClickListener(this));
		Button cancel = createTouchButton(false, UiStrings.CANCEL, AppColor.TEXT_SIZE_F, Gravity.CENTER, 6, Color.WHITE,
				AppColor.COLOR_BLUE, AppColor.COLOR_BLUE, AppColor.COLOR_BLUE_DARK);
		cancel.setOnClickListener(new CancelExitClickListener(this));
		// The buttons are spread across one row; the cancel margin is set after this call because
		// the cast relies on the params it gives.
		LinearLayout buttons = createLayoutWithViews(StyleConfig.Alignment.ALIGN_SPREAD, false, 0, confirm, cancel);
		((LayoutParams) cancel.getLayoutParams()).leftMargin = StyleConfig.mediumSpacing;
		addWithSpacing(content, buttons);
		addWithSpacing(content, createClickableText(UiStrings.MORE_GAMES_IN_MARKET, AppColor.COLOR_BLUE, AppColor.TEXT_SIZE_E,
				Gravity.CENTER, new OpenStoreClickListener(this)));
		return content;
	}
}
