/*
 * Drives the exit dialog that GamePayUnity.exit opens and checks what reaches the game: each
 * button's result code in the last UnityPlayer message, whether SdkManager is released, and the
 * intent started by the market link. openExitDialog initializes first, because exit shows nothing
 * before the SDK is initialized.
 */
package com.elnovia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.EvmeNex.host.Screen;
import com.elnovia.sdk.api.GamePayUnity;
import com.elnovia.sdk.common.UiStrings;
import com.elnovia.sdk.main.SdkManager;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Shadows;

public class ExitTest extends SdkTestBase {

	private void openExitDialog() {
		initSdk();
		GamePayUnity.exit(activity, "GameObj", "OnExit");
		// The dialog is posted to the paused main looper, so it appears only after pumping.
		Screen.pump(100);
	}

	@Test
	public void confirmingReleasesTheSdkAndTellsTheGame() {
		openExitDialog();
		assertTrue(Screen.shows(UiStrings.CONFIRM_EXIT_GAME));
		Screen.tap(UiStrings.CONFIRM);
		// 1 means confirmed; cancelling below sends 0 and keeps the SDK alive.
		assertEquals("GameObj|OnExit|1", lastMessage());
		assertNull(SdkManager.getInstance());
	}

	@Test
	public void cancellingClosesTheDialogOnly() {
		openExitDialog();
		Screen.tap(UiStrings.CANCEL);
		assertEquals("GameObj|OnExit|0", lastMessage());
		assertFalse(Screen.shows(UiStrings.CONFIRM_EXIT_GAME));
		assertTrue(SdkManager.getInstance() != null);
	}

	@Test
	public void theMarketLinkOpensTheStore() {
		openExitDialog();
		Screen.tap(UiStrings.MORE_GAMES_IN_MARKET);
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("http://store.example", intent.getDataString());
	}

	@Test
	public void exitBeforeInitDoesNothing() {
		GamePayUnity.exit(activity, "GameObj", "OnExit");
		Screen.pump(100);
		assertFalse(Screen.shows(UiStrings.CONFIRM_EXIT_GAME));
		assertTrue(UnityPlayer.messages.isEmpty());
	}
}
