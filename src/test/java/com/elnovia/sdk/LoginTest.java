package com.elnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.EvmeNex.host.Screen;
import com.elnovia.sdk.common.UiStrings;

import org.junit.Test;

public class LoginTest extends SdkTestBase {

	@Test
	public void initShowsTheLoginPageAndALoginReachesTheGame() throws Exception {
		initSdk();
		assertTrue(Screen.shows(UiStrings.REGISTER_ACCOUNT));

		login(PHONE, PASSWORD);

		assertTrue(Screen.waitUntil(() -> !results.isEmpty()));
		assertEquals("1|10001", results.get(0));
	}
}
