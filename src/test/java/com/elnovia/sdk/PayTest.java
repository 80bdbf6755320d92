/*
 * Exercises the pay page that QbaoSdk.pay opens after a login: the amount display, coupons, the
 * trade-password and SMS-code form, and the recharge link. Results come as 1 paid, 2 failed and 3
 * cancelled, each paired with the order's payCode. openPayPage must come first; completeForm fills
 * the page and records whether the countdown label appeared after a code was requested. Each test
 * sets on the server whether payments succeed.
 */
package com.elnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.EvmeNex.host.Screen;
import com.elnovia.sdk.api.GamePayUnity;
import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.main.PaymentApi;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Shadows;

public class PayTest extends SdkTestBase {

	/**
	 * propPrice is in cents, so 1050 shows as 10.50 due.
	 */
	private static final String ORDER = "{\"payCode\":\"C0002267\",\"orderNo\":\"2_1\",\"propName\":\"gift\",\"propPrice\":\"1050\"}";

	/**
	 * Set by completeForm and read only by the countdown test.
	 */
	private boolean countdownShown;

	private void openPayPage(String order) {
		loggedIn();
		QbaoSdk.pay(activity, order, (code, msg, arg) -> results.add(code + "|" + msg));
		// Waits for either the page or an immediate result, because an order the SDK rejects opens
		// no page.
		Screen.waitUntil(() -> Screen.shows(UiStrings.ENTER_TRADE_PASSWORD) || !results.isEmpty());
	}

	private void completeForm(String tradePassword) {
		Screen.type(UiStrings.ENTER_TRADE_PASSWORD, tradePassword);
		Screen.tap(UiStrings.GET_VERIFY_CODE);
		// Waits until the server has issued an SMS code and the pay page is still on top.
		Screen.waitUntil(() -> server.lastSmsCode() != null && Screen.shows(UiStrings.ENTER_TRADE_PASSWORD));
		// Screen.shows falls back to a substring match, so any label that contains this countdown
		// text counts.
		countdownShown = Screen.shows("s重新获取");
		Screen.type(UiStrings.INPUT_VERIFY_CODE, server.lastSmsCode());
		Screen.tap(UiStrings.SUBMIT);
	}

	@Test
	public void anOrderIsPaidOnThePayPage() {
		// Without this the server refuses payments, which the next test relies on.
		server.setPaymentsAccepted(true);
		openPayPage(ORDER);
		assertTrue(Screen.shows(UiStrings.AMOUNT_DUE + "10.50" + UiStrings.COIN));
		completeForm(PASSWORD);
		assertTrue(Screen.waitUntil(() -> !results.isEmpty()));
		assertEquals("1|C0002267", results.get(0));
		assertFalse(Screen.shows(UiStrings.ENTER_TRADE_PASSWORD));
	}

	@Test
	public void theUnpaidStandInFailsTheOrder() {
		openPayPage(ORDER);
		completeForm(PASSWORD);
		assertTrue(Screen.waitUntil(() -> !results.isEmpty()));
		assertEquals("2|C0002267", results.get(0));
	}

	@Test
	public void getCodeStartsTheCountdownAndAWrongPasswordKeepsThePage() {
		openPayPage(ORDER);
		completeForm("wrong1");
		assertTrue(countdownShown);
		assertTrue(toastShown("交易密码错误"));
		assertTrue(Screen.shows(UiStrings.ENTER_TRADE_PASSWORD));
		assertTrue(results.isEmpty());
	}

	@Test
	public void couponsComeOffTheAmountDue() {
		openPayPage(ORDER);
		Screen.tap(UiStrings.AVAILABLE_COUPON_BALANCE + "5.00");
		// 10.50 minus a 5.00 coupon leaves 5.50, and the coupon balance drops to 0.00.
		assertTrue(Screen.shows(UiStrings.AMOUNT_DUE + "5.50" + UiStrings.COIN));
		assertTrue(Screen.shows(UiStrings.AVAILABLE_COUPON_BALANCE + "0.00"));
		// toCents turns 0.53 into 53, the reverse of the cents-to-units display.
		assertEquals("53", PaymentApi.toCents("0.53"));
	}

	@Test
	public void theRechargePagesSiteLinkOpensTheSite() {
		openPayPage(ORDER);
		Screen.tap(UiStrings.RECHARGE);
		Screen.tap(UiStrings.WEBSITE);
		assertEquals("http://www.vendor.example", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void closingThePageReportsCancel() {
		openPayPage(ORDER);
		Screen.tap(UiStrings.CLOSE);
		Screen.pump(100);
		assertEquals("3|C0002267", results.get(0));
	}

	@Test
	public void anOrderWithoutPayCodeFailsWithoutAPage() {
		// The order is not JSON and has no payCode, so the result's message part is empty.
		openPayPage("orderNo=1&propName=gift");
		assertEquals("2|", results.get(0));
		assertFalse(Screen.shows(UiStrings.ENTER_TRADE_PASSWORD));
	}

	@Test
	public void unityHearsTheMessageAndTheResult() {
		loggedIn();
		GamePayUnity.pay(activity, ORDER, "GameObj", "OnPay");
		Screen.waitUntil(() -> Screen.shows(UiStrings.ENTER_TRADE_PASSWORD));
		Screen.back();
		Screen.pump(100);
		assertEquals("GameObj|OnPay|C0002267|3", lastMessage());
		// Backing out must send exactly one message.
		assertEquals(1, UnityPlayer.messages.size());
	}
}
