package com.elnovia.sdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Detail page pushed from the about list, titled with the tapped item's title and keyed by its
 * index.
 */
public class AboutDetailView extends BaseView {

	private String title;
	private int index;

	public AboutDetailView(Context context, int index, String title) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		// Both fields are assigned before buildContent so that overridden builders can read them.
		this.title = title;
		this.index = index;
		buildContent();
	}

	@Override
	protected RelativeLayout createTitleBar() {
		return a(title, true, false, false, new OnClickListener() {

			@Override
			public void onClick(View v) {
				// finish dismisses the whole owning dialog, not just this page.
				finish();
			}

		});
	}

	@Override
	protected native LinearLayout aB();

}
