/*
 * Runs a 60-second countdown in one-second ticks on a TextView: each tick disables it and shows
 * the seconds left in red, and on finish it is re-enabled with its prompt in blue. The caller must
 * call start().
 */
package com.elnovia.sdk.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer
{
	private TextView button;

	public VerifyCodeTimer(Context context, TextView btn)
	{
		super(60000L, 1000L);
		button = btn;

	}

	@Override
	public void onFinish()
	{
		if (button != null)
		{
			button.setText("获取验证码");
			button.setEnabled(true);
			button.setTextColor(AppColor.COLOR_BLUE);
		}

	}

	@Override
	public void onTick(long milsTime)
	{
		if (button != null)
		{
			button.setEnabled(false);
			// Seconds are truncated, so a tick at 59500 ms shows "59s重新获取".
			button.setText(AppUtils.format("{0}s重新获取", (milsTime / 1000) + ""));
			button.setTextColor(AppColor.COLOR_RED);
		}
	}
}
