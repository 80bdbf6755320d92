/*
 * Walks the two-step password reset: step one verifies the SMS code sent to PHONE, and step two
 * sets a new password. passStepOne builds on openStepOne and types the codes the server issued.
 * The tests check the local validation toasts, the server's refusals, and that afterwards only the
 * new password logs in. One more test compares Md5 with the platform's MessageDigest.
 */
package com.elnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.EvmeNex.host.Screen;
import com.elnovia.core.util.Md5;
import com.elnovia.sdk.common.UiStrings;

import java.security.MessageDigest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgotPwdTest extends SdkTestBase {

	private void openStepOne() {
		initSdk();
		Screen.type(UiStrings.ENTER_ACCOUNT, PHONE);
		Screen.tap(UiStrings.FORGOT_PASSWORD);
		// Null makes requestSmsCode submit the server's own image code.
		requestSmsCode(null);
	}

	private void passStepOne() {
		openStepOne();
		Screen.type(UiStrings.ENTER_VERIFY_CODE, server.smsCode(PHONE));
		Screen.tap(UiStrings.NEXT_STEP);
		Screen.waitUntil(() -> Screen.shows(UiStrings.ENTER_NEW_PASSWORD));
	}

	@Test
	public void aPlayerResetsThePasswordAndLogsInWithTheNewOne() {
		passStepOne();
		Screen.type(UiStrings.ENTER_NEW_PASSWORD, "newpass1");
		Screen.tap(UiStrings.FINISH);
		assertTrue(Screen.waitUntil(() -> Screen.shows(UiStrings.RESET_SUCCESS)));
		Screen.tap(UiStrings.LOGIN);

		login(PHONE, PASSWORD);
		// The old password must now be refused with this toast.
		assertTrue(toastShown("账号或密码错误"));
		login(PHONE, "newpass1");
		assertTrue(Screen.waitUntil(() -> !results.isEmpty()));
		// 1 is the success code and 10001 is the id of the one account.
		assertEquals("1|10001", results.get(0));
	}

	@Test
	public void aWrongOrEmptySmsCodeStaysOnStepOne() {
		openStepOne();
		Screen.tap(UiStrings.NEXT_STEP);
		// An empty code is caught before any request goes out.
		assertEquals(UiStrings.VERIFY_CODE_EMPTY, ShadowToast.getTextOfLatestToast());
		Screen.type(UiStrings.ENTER_VERIFY_CODE, "000000x");
		Screen.tap(UiStrings.NEXT_STEP);
		// The wrong code is refused with this toast, and the next-step button stays on screen.
		assertTrue(toastShown("短信验证码错误"));
		assertTrue(Screen.shows(UiStrings.NEXT_STEP));
	}

	@Test
	public void aShortPasswordStaysOnStepTwo() {
		passStepOne();
		Screen.type(UiStrings.ENTER_NEW_PASSWORD, "abc");
		Screen.tap(UiStrings.FINISH);
		assertEquals(UiStrings.INVALID_PASSWORD, ShadowToast.getTextOfLatestToast());
		assertTrue(Screen.shows(UiStrings.ENTER_NEW_PASSWORD));
	}

	@Test
	public void md5IsTheStandardDigestOverOneOrManyBlocks() throws Exception {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5.digestStringHex("abc"));
		StringBuilder longText = new StringBuilder();
		// Joining 0 to 299 gives 790 ASCII bytes, which fill thirteen 64-byte blocks after
		// padding, so the chaining across blocks is exercised.
		for (int i = 0; i < 300; i++)
			longText.append(i);
		StringBuilder expected = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(longText.toString().getBytes()))
			expected.append(String.format("%02x", b));
		assertEquals(expected.toString(), Md5.digestStringHex(longText.toString()));
	}
}
