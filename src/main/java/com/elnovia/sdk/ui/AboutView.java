/*
 * Lists the about topics as tappable rows under the SDK version line. Each row gets a touch
 * listener that highlights it while pressed and a click listener that pushes the matching
 * AboutDetailView. The back arrow in the title bar pops the page.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnovia.core.style.StyleConfig;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.AppConfig;
import com.elnovia.sdk.common.UiStrings;

public class AboutView extends BaseView {

	public AboutView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		buildContent();
	}

	@Override
	protected RelativeLayout createTitleBar() {
		return createTitle("关于星乐游戏", true, false, false, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
	}

	/** One row: its title, tapped to open its text. */
	private LinearLayout createItemRow(int index, String title) {
		// The row stacks the padded title over a divider, so the pressed highlight covers the
		// title but not the line.
		LinearLayout row = createCenteredLayout(true, true, Gravity.CENTER_VERTICAL, 0);
		LinearLayout titleLayout = createCenteredLayout(false, true, Gravity.CENTER_VERTICAL, StyleConfig.largeSpacing);
		TextView titleView = createLabel(title, AppColor.COLOR_DARK_TEXT, AppColor.TEXT_SIZE_E);
		titleLayout.addView(titleView);
		row.addView(titleLayout);
		// A 1-pixel separator in the separator colour under each title.
		LinearLayout line = createLayout(true, AppColor.COLOR_SEPARATOR, 1);
		row.addView(line);
		// The touch listener returns false, so the click listener on the next line still receives
		// the tap.
		row.setOnTouchListener(new AboutViewTouchListener(this, titleLayout, titleView, line));
		row.setOnClickListener(new AboutItemClickListener(this, index, title));
		return row;
	}

	/** The SDK's version, then the rows; row 3 is the registration agreement. */
	@Override
	protected LinearLayout createContentLayout() {
		LinearLayout content = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, 0);
		TextView version = createLabel(UiStrings.SDK_VERSION_LABEL + AppConfig.VERSION, AppColor.COLOR_GRAY_TEXT, AppColor.TEXT_SIZE_C);
		version.setPadding(StyleConfig.largeSpacing, StyleConfig.mediumSpacing, 0, StyleConfig.mediumSpacing);
		content.addView(version);
		String[] titles = { UiStrings.HOW_TO_DOWNLOAD_GAME, UiStrings.HOW_TO_RECHARGE_GAME,
				UiStrings.HOW_TO_SET_TRADE_PASSWORD, UiStrings.AGREEMENT_TITLE };
		// The loop index is passed as the row index, so the titles must stay in the same order as
		// the texts in AboutDetailView.
		for (int i = 0; i < titles.length; i++) {
			content.addView(createItemRow(i, titles[i]));
		}
		return content;
	}
}
