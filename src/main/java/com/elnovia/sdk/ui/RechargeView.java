/*
 * Recharge info page. It shows a text pointing to the website or the client, with the site name
 * handled by a WebsiteLinkSpan, and a download-client button. The title's close button finishes
 * the page.
 */
package com.elnovia.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnovia.core.style.StyleConfig;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.AppUtils;
import com.elnovia.sdk.common.UiStrings;

public class RechargeView extends BaseView {

	public RechargeView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER);
		buildContent();
	}

	@Override
	protected RelativeLayout createTitleBar() {
		return createTitle("充值", true, false, true, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** Where to recharge, with the site as a link, and the client's download button. */
	@Override
	protected LinearLayout createContentLayout() {
		LinearLayout content = createCenteredLayout(true, true, Gravity.CENTER_HORIZONTAL, StyleConfig.largeSpacing);
		// UiStrings.WEBSITE is inserted into DOWNLOAD_CLIENT_OR_RECHARGE through AppUtils.format,
		// and the same string is given to the span as its url.
		String text = AppUtils.format(UiStrings.DOWNLOAD_CLIENT_OR_RECHARGE, UiStrings.WEBSITE);
		addWithSpacing(content, createStyledText(text, AppColor.COLOR_DARK_TEXT, AppColor.TEXT_SIZE_E,
				new WebsiteLinkSpan(this, UiStrings.WEBSITE, 0, AppColor.COLOR_BLUE)));
		Button downloadButton = createTouchButton(false, UiStrings.DOWNLOAD_CLIENT, AppColor.TEXT_SIZE_F, Gravity.CENTER, 6,
				Color.WHITE, AppColor.COLOR_BLUE, AppColor.COLOR_BLUE, AppColor.COLOR_BLUE_DARK);
		downloadButton.setOnClickListener(new DownloadClientClickListener(this));
		addWithSpacing(content, downloadButton);
		return content;
	}

}
