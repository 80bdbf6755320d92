/*
 * Gives each SDK test a fresh activity, a reset server that holds one account, and a results list
 * that the SDK callback fills as code|message. startHost runs before every test and exitSdk after
 * it; Screen.activity is set so Screen reads and taps the right window. The helpers reach SDK
 * pages in a fixed order: initSdk before login, loggedIn before paying, and requestSmsCode only
 * once a get-code label is showing.
 */
package com.elnovia.sdk;

import android.app.Activity;
import android.os.Environment;

import com.EvmeNex.host.HostRunner;
import com.EvmeNex.host.Screen;
import com.EvmeNex.standin.StandInServer;
import com.elnovia.sdk.api.QbaoSdk;
import com.elnovia.sdk.common.UiStrings;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An activity, the stand-in server with one account, and the results the callbacks heard. */
@RunWith(HostRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class SdkTestBase {

	protected static final String PHONE = "13800000001";
	protected static final String PASSWORD = "secret1";

	protected StandInServer server;
	protected Activity activity;
	protected final List<String> results = new ArrayList<>();

	@Before
	public void startHost() throws Exception {
		server = StandInServer.start();
		// The server serves every test, so reset clears earlier accounts and codes before the one
		// account is added.
		server.reset();
		server.addAccount(PHONE, PASSWORD);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The messages list is static and outlives tests, so it is emptied here.
		UnityPlayer.messages.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Screen.activity = activity;
	}

	@After
	public void exitSdk() {
		// Exits the SDK after each test so that its state does not carry into the next one.
		QbaoSdk.exitApp();
	}

	protected void initSdk() {
		QbaoSdk.initSDK(activity, "app1", "secret", (code, msg, arg) -> results.add(code + "|" + msg));
		// Lets the posted login page appear under the paused looper.
		Screen.pump(100);
	}

	protected void login(String account, String password) {
		Screen.type(UiStrings.ENTER_ACCOUNT, account);
		Screen.type(UiStrings.ENTER_PASSWORD, password);
		Screen.tap(UiStrings.LOGIN);
	}

	/** Logs in with the account and forgets the login's result. */
	protected void loggedIn() {
		initSdk();
		login(PHONE, PASSWORD);
		Screen.waitUntil(() -> !results.isEmpty());
		// Cleared so that later assertions see only the next result.
		results.clear();
	}

	/** Taps the get-code label, passes the image code page, and waits for the SMS code. */
	protected void requestSmsCode(String imageCode) {
		Screen.tap(UiStrings.GET_VERIFY_CODE);
		Screen.waitUntil(() -> server.imageCode() != null);
		Screen.type(UiStrings.INPUT_VERIFY_CODE, imageCode == null ? server.imageCode() : imageCode);
		Screen.tap(UiStrings.SUBMIT);
		// Any toast counts as the sign that the SMS request finished; its text is not checked.
		Screen.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	protected String lastMessage() {
		// Throws IndexOutOfBoundsException when no message was sent.
		String[] message = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
		// Only the first three fields are joined.
		return message[0] + "|" + message[1] + "|" + message[2];
	}

	protected boolean toastShown(String text) {
		// Waits up to ten seconds for the latest toast to match exactly.
		return Screen.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}
}
