/*
 * Tests registration from the login page: phone, SMS code, password and agreement, then register.
 * fillForm reads the image and SMS codes from the server and types them in. The tests check the
 * new account's login result, a fresh image after a wrong image code, the order of the local
 * validation toasts, and the server's answer for the phone the base account already holds.
 */
package com.elnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.EvmeNex.host.Screen;
import com.elnovia.sdk.common.UiStrings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends SdkTestBase {

	/**
	 * Not registered on the server, unlike PHONE.
	 */
	private static final String NEW_PHONE = "13800000002";

	private void fillForm(String phone, String password, boolean agree) {
		initSdk();
		Screen.tap(UiStrings.REGISTER_ACCOUNT);
		Screen.type(UiStrings.PHONE_NUMBER_HINT, phone);
		requestSmsCode(null);
		// String.valueOf accepts whatever type smsCode returns.
		Screen.type(UiStrings.VERIFY_CODE_HINT, String.valueOf(server.smsCode(phone)));
		Screen.type(UiStrings.SET_PASSWORD_HINT, password);
		// Tapping the agreement label ticks agreement; without it, REGISTER_NOW stops at
		// REGISTER_AGREE_HINT.
		if (agree)
			Screen.tap(UiStrings.AGREEMENT_TITLE);
	}

	@Test
	public void aNewPlayerRegistersAndIsLoggedIn() {
		fillForm(NEW_PHONE, "newpass1", true);
		Screen.tap(UiStrings.REGISTER_NOW);
		assertTrue(Screen.waitUntil(() -> !results.isEmpty()));
		// The new account gets the next id after the existing 10001.
		assertEquals("1|10002", results.get(0));
	}

	@Test
	public void aWrongImageCodeKeepsTheImagePageWithAFreshImage() {
		initSdk();
		Screen.tap(UiStrings.REGISTER_ACCOUNT);
		Screen.type(UiStrings.PHONE_NUMBER_HINT, NEW_PHONE);
		Screen.tap(UiStrings.GET_VERIFY_CODE);
		// The image view is found by its content description, while type below fills the field
		// that carries the same text as its hint.
		ImageView image = (ImageView) Screen.find(UiStrings.INPUT_VERIFY_CODE);
		Screen.waitUntil(() -> image.getDrawable() != null);
		Drawable first = image.getDrawable();
		Screen.type(UiStrings.INPUT_VERIFY_CODE, "x");
		Screen.tap(UiStrings.SUBMIT);
		assertTrue(toastShown("图形验证码错误"));
		// Compares drawable identity: a new image object means a fresh captcha was loaded.
		assertTrue(Screen.waitUntil(() -> image.getDrawable() != first));
		assertTrue(Screen.shows(UiStrings.CAPTCHA_REQUIRED_FIRST));
	}

	@Test
	public void eachBadFieldGetsItsToastAndSendsNothing() {
		initSdk();
		Screen.tap(UiStrings.REGISTER_ACCOUNT);
		// The checks run one field at a time in this order, each stopping the submit: phone on
		// get-code, then code, password and agreement.
		Screen.type(UiStrings.PHONE_NUMBER_HINT, "123");
		Screen.tap(UiStrings.GET_VERIFY_CODE);
		assertEquals(UiStrings.INVALID_PHONE_NUMBER, ShadowToast.getTextOfLatestToast());
		Screen.type(UiStrings.PHONE_NUMBER_HINT, NEW_PHONE);
		Screen.tap(UiStrings.REGISTER_NOW);
		assertEquals(UiStrings.VERIFY_CODE_EMPTY, ShadowToast.getTextOfLatestToast());
		Screen.type(UiStrings.VERIFY_CODE_HINT, "123456");
		// A five-character password is refused and a seven-character one accepted; the toast
		// repeats the password hint.
		Screen.type(UiStrings.SET_PASSWORD_HINT, "short");
		Screen.tap(UiStrings.REGISTER_NOW);
		assertEquals(UiStrings.SET_PASSWORD_HINT, ShadowToast.getTextOfLatestToast());
		Screen.type(UiStrings.SET_PASSWORD_HINT, "longer1");
		Screen.tap(UiStrings.REGISTER_NOW);
		assertEquals(UiStrings.REGISTER_AGREE_HINT, ShadowToast.getTextOfLatestToast());
		Screen.pump(300);
		assertTrue(results.isEmpty());
	}

	@Test
	public void registeringARegisteredPhoneShowsTheServersMessage() {
		fillForm(PHONE, "another1", true);
		Screen.tap(UiStrings.REGISTER_NOW);
		assertTrue(toastShown("该手机号已注册"));
		assertTrue(results.isEmpty());
	}
}
