/*
 * Shows the full text of one about row under a title bar whose back arrow pops the page. The index
 * passed in picks the text, and the title becomes the bar's title. The text sits in a scroll view,
 * so long steps or agreements can be scrolled.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.elnovia.core.style.StyleConfig;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.UiStrings;

public class AboutDetailView extends BaseView {

	private String title;
	private int index;

	public AboutDetailView(Context context, int index, String title) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		this.title = title;
		this.index = index;
		// Building must come after title and index are assigned, because super(context) runs first
		// and createTitleBar and createContentLayout read both fields.
		buildContent();
	}

	@Override
	protected RelativeLayout createTitleBar() {
		return createTitle(title, true, false, false, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
	}

	/** The text of the row: how to download, recharge, set the trade password, or the agreement. */
	@Override
	protected LinearLayout createContentLayout() {
		// The order matches the titles in AboutView.createContentLayout, so row i opens texts[i];
		// an index outside 0..3 throws ArrayIndexOutOfBoundsException.
		String[] texts = { UiStrings.DOWNLOAD_GAME_STEPS, UiStrings.RECHARGE_STEPS, UiStrings.SET_TRADE_PASSWORD_STEPS,
				UiStrings.AGREEMENT_CONTENT };
		LinearLayout content = createCenteredLayout(true, true, Gravity.LEFT, StyleConfig.largeSpacing);
		ScrollView scrollView = createScrollView();
		scrollView.addView(createLabel(texts[index], AppColor.COLOR_DARK_TEXT, AppColor.TEXT_SIZE_E));
		content.addView(scrollView);
		return content;
	}

}
