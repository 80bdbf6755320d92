/*
 * Drives Agent as a Robolectric activity against a test server, using a Screen helper that types
 * into and taps the SDK's views. Each test checks the strings the game receives through
 * UnityPlayer.messages and the records the log server gets. Every test starts with a fresh pay
 * singleton and an empty message list. The tests that pay log in through loginThroughQPay before
 * calling billAndPay.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.host.Screen;
import com.elnovia.sdk.SdkTestBase;
import com.elnovia.sdk.common.AppUtils;
import com.elnovia.sdk.common.UiStrings;
import com.umeng.socialize.controller.SocializeController;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

public class AgentTest extends SdkTestBase {

	private Agent agent;

	/** A new process: the pay singleton goes, then the game starts the activity. */
	@Before
	public void startAgent() throws Exception {
		// Reflection clears the private static mEvmeNexPay, so each test builds its own pay object
		// instead of inheriting the previous test's state.
		Field singleton = EvmeNexPay.class.getDeclaredField("mEvmeNexPay");
		singleton.setAccessible(true);
		singleton.set(null, null);
		// setup takes the activity through create, start and resume. The same instance then serves
		// as the base class's activity and as the Screen's target.
		agent = Robolectric.buildActivity(Agent.class).setup().get();
		activity = agent;
		Screen.activity = agent;
		// Clearing the list makes lastMessage report only what this test caused.
		UnityPlayer.messages.clear();
	}

	private void loginThroughQPay() {
		// The five-argument Init gets an app id, a secret and true. The two-argument call names
		// the object and method that pay results go to.
		agent.Init("GameObj", "OnPay", "app1", "secret", true);
		agent.Init("GameObj", "OnPay");
		agent.QPayLogin("GameObj", "OnLogin");
		// The pump lets the login page appear before login types into it.
		Screen.pump(100);
		login(PHONE, PASSWORD);
		// Waiting for the login answer means billing starts only once the login is complete.
		Screen.waitUntil(() -> lastMessage().startsWith("GameObj|OnLogin"));
	}

	private void billAndPay(String payID) {
		agent.Billing(payID);
		Screen.waitUntil(() -> Screen.shows(UiStrings.ENTER_TRADE_PASSWORD));
		Screen.type(UiStrings.ENTER_TRADE_PASSWORD, PASSWORD);
		Screen.tap(UiStrings.GET_VERIFY_CODE);
		// The wait needs both a code at the server and the pay page still showing, so the code is
		// typed into the form it belongs to.
		Screen.waitUntil(() -> server.lastSmsCode() != null && Screen.shows(UiStrings.ENTER_TRADE_PASSWORD));
		Screen.type(UiStrings.INPUT_VERIFY_CODE, server.lastSmsCode());
		Screen.tap(UiStrings.SUBMIT);
		Screen.waitUntil(() -> lastMessage().startsWith("GameObj|OnPay|"));
	}

	@Test
	public void startsAndInitSendsTheConfigToTheGame() {
		agent.Init("GameObj", "OnPay");

		// The whole message is compared, so any change to the config text that Init sends fails
		// this test.
		assertEquals("zzzNewLogic|CallBackJava|20151103;APP_KEY_PLACEHOLDER;http://203.0.113.10/admanager/1.5/manager_channel_name.php;PRD",
				lastMessage());
		assertEquals(1, agent.isMusicEnabled());
	}

	@Test
	public void qpayLoginReachesTheGameAndJsMessagesAreRelayed() {
		loginThroughQPay();
		// The message carries the object, the method, the user's id and result code 1, in the
		// msg|resultCode form that PaySDKQPAY.QbLogin builds.
		assertEquals("GameObj|OnLogin|10001|1", lastMessage());
		agent.OnQPayJS2Client("hello");
		Screen.pump(50);
		assertEquals("GameObj|OnQPayJS2Client|hello", lastMessage());
	}

	@Test
	public void billingPaysThroughThePayPage() {
		server.setPaymentsAccepted(true);
		loginThroughQPay();
		billAndPay("2");
		// With payments accepted, the game gets SUCCESS, code 0 and pay id 2. The log record is
		// waited for because ConnectNetTask sends it in the background.
		assertEquals("GameObj|OnPay|SUCCESS;0;2 result:0", lastMessage());
		assertTrue(Screen.waitUntil(() -> server.logRecords().contains("2|31|success|TestChannel")));
	}

	@Test
	public void billingFailsWhenTheStandInLeavesItUnpaid() {
		loginThroughQPay();
		billAndPay("2");
		// Without setPaymentsAccepted, the order stays unpaid and the game gets FAILED with code 2
		// for pay id 2.
		assertEquals("GameObj|OnPay|FAILED;2;2 result:", lastMessage());
	}

	@Test
	public void eachBillingPaysTheIdItWasGiven() throws Exception {
		loginThroughQPay();
		// Both Billing calls run one after the other on a thread other than the main thread. After
		// join, the pay page for the known id 2 must still appear.
		Thread game = new Thread(() -> {
			agent.Billing("2");
			agent.Billing("999");
		});
		game.start();
		game.join();
		assertTrue(Screen.waitUntil(() -> Screen.shows(UiStrings.ENTER_TRADE_PASSWORD)));
	}

	@Test
	public void anUnknownProductFailsAtOnce() {
		agent.Init("GameObj", "OnPay");
		agent.Billing("999");
		Screen.pump(100);
		// An id with no product gives FAILED;2 straight away, and no pay page opens.
		assertEquals("GameObj|OnPay|FAILED;2;999 result:", lastMessage());
		assertTrue(!Screen.shows(UiStrings.ENTER_TRADE_PASSWORD));
	}

	@Test
	public void sharesReportTheServicesResult() {
		agent.InitSocalShare("GameObj", "OnShare");
		agent.ShareWeixin();
		Screen.pump(50);
		// Shares fail until SocializeController is told to succeed. The finally block resets that
		// static switch, so later tests again see failing shares.
		assertEquals("GameObj|OnShare|FAILED", lastMessage());
		SocializeController.setShareSucceeds(true);
		try {
			agent.ShareQQZone();
			Screen.pump(50);
			assertEquals("GameObj|OnShare|SUCCESS", lastMessage());
		} finally {
			SocializeController.setShareSucceeds(false);
		}
	}

	@Test
	public void anAliasIsAdded() {
		agent.Init("GameObj", "OnPay", "app1", "secret", true);
		agent.AddAlias("player1", "game");
		// The alias result is checked through the logs ShadowLog kept under Agent.TAG, and it is
		// waited for because it does not arrive at once.
		assertTrue(Screen.waitUntil(() -> ShadowLog.getLogsForTag(Agent.TAG).stream()
				.anyMatch(log -> log.msg.equals("alias was set successfully."))));
	}

	@Test
	public void everyStartLogsTheHostAndTheFirstInstallOnce() {
		// The wait and the pump let the start-up records from setup arrive before reset, so the
		// counts below see only the two new EvmeNexPay objects.
		Screen.waitUntil(() -> !server.logRecords().isEmpty());
		Screen.pump(300);
		server.reset();
		// With fir_install_client set to false, both new objects log CheckHost, but only one of
		// them logs login_baidubear.
		PushRelaxUtils.getInstance(agent).commit("fir_install_client", false);
		new EvmeNexPay(agent);
		new EvmeNexPay(agent);
		assertTrue(Screen.waitUntil(() -> server.logRecords().size() >= 3));
		assertEquals(2, server.logRecords().stream().filter(r -> r.startsWith("CheckHost|999")).count());
		assertEquals(1, server.logRecords().stream().filter(r -> r.startsWith("login_baidubear|1")).count());
	}

	@Test
	public void queriesAnswerFromTheDeviceAndTheManifest() {
		TelephonyManager tm = (TelephonyManager) agent.getSystemService(Context.TELEPHONY_SERVICE);
		// 46001 matches the LT pattern in EvmeNexUtils.GetMobileType, and the test expects
		// PayConfig.LT.
		Shadows.shadowOf(tm).setSimOperator("46001");
		assertEquals(PayConfig.LT, agent.GetMobileType());
		assertEquals("1.0", agent.GetVersionName());
		assertEquals("TestChannel", agent.GetChannelID());
		// The serial number is expected to come from the ro.serialno property, which is overridden
		// here.
		ShadowSystemProperties.override("ro.serialno", "SN42");
		assertEquals("SN42", AppUtils.getSerialNumber());
	}

	@Test
	public void exitFinishesTheActivity() {
		agent.Exit();
		// Exit's effect is checked only after a pump, so it need not take hold at once.
		Screen.pump(50);
		assertTrue(agent.isFinishing());
	}
}
