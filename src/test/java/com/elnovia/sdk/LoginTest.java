/*
 * Covers the login page that initialization opens. A login is reported as code|message to the
 * callback, or as an id and a code to UnityPlayer. The tests also check local and server
 * rejections, backing out, remembered credentials and the about texts. Each test starts from
 * initSdk or GamePayUnity.initSDK and drives the page through Screen.
 */
package com.elnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.EvmeNex.host.Screen;
import com.elnovia.sdk.api.GamePayUnity;
import com.elnovia.sdk.common.DataStore;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.main.LoginManager;
import com.elnovia.sdk.main.SdkManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {

	@Test
	public void initShowsTheLoginPageAndALoginReachesTheGame() {
		initSdk();
		// The register link marks that the login page is showing.
		assertTrue(Screen.shows(UiStrings.REGISTER_ACCOUNT));

		login(PHONE, PASSWORD);

		assertTrue(Screen.waitUntil(() -> !results.isEmpty()));
		assertEquals("1|10001", results.get(0));
		assertFalse(Screen.shows(UiStrings.REGISTER_ACCOUNT));
	}

	@Test
	public void unityHearsTheUserIdAndTheResult() {
		GamePayUnity.initSDK(activity, "app1", "secret", "GameObj", "OnLogin");
		Screen.pump(100);
		login(PHONE, PASSWORD);
		assertTrue(Screen.waitUntil(() -> !com.unity3d.player.UnityPlayer.messages.isEmpty()));
		// The Unity message puts the user id before the result code, the reverse of the callback's
		// order.
		assertEquals("GameObj|OnLogin|10001|1", lastMessage());
	}

	@Test
	public void anEmptyPasswordGetsAToastAndSendsNothing() {
		initSdk();
		login(PHONE, "");
		assertEquals(UiStrings.ENTER_PASSWORD, ShadowToast.getTextOfLatestToast());
		// Pumping gives any stray request time to call back before the test checks that nothing
		// arrived.
		Screen.pump(300);
		assertTrue(results.isEmpty());
		assertTrue(Screen.shows(UiStrings.REGISTER_ACCOUNT));
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() {
		initSdk();
		login(PHONE, "wrong1");
		assertTrue(toastShown("账号或密码错误"));
		assertTrue(results.isEmpty());
	}

	@Test
	public void backingOutReportsCancelAndExitsTheSdk() {
		initSdk();
		Screen.back();
		Screen.pump(100);
		// 3 is cancel, with an empty message part.
		assertEquals("3|", results.get(0));
		assertNull(SdkManager.getInstance());
	}

	@Test
	public void theAccountAndARememberedPasswordComeBackNextSession() {
		initSdk();
		// Ticking remember before the login is what keeps the password.
		Screen.tap(UiStrings.REMEMBER_PASSWORD);
		login(PHONE, PASSWORD);
		Screen.waitUntil(() -> !results.isEmpty());
		// Both values are still expected back from LoginManager after the store is released.
		DataStore.release();

		assertEquals(PHONE, LoginManager.getInstance().getUserName());
		assertEquals(PASSWORD, LoginManager.getInstance().getPassword());
	}

	@Test
	public void aboutRowsOpenTheirTexts() {
		initSdk();
		Screen.tap(UiStrings.ABOUT_GAMES);
		Screen.tap(UiStrings.HOW_TO_RECHARGE_GAME);
		assertTrue(Screen.shows(UiStrings.RECHARGE_STEPS));
		// Back returns from the recharge text to the about list, so the agreement row can be
		// tapped.
		Screen.back();
		Screen.tap(UiStrings.AGREEMENT_TITLE);
		assertTrue(Screen.shows(UiStrings.AGREEMENT_CONTENT));
	}
}
