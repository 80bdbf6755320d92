package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;

import com.EvmeNex.host.HostRunner;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(HostRunner.class)
public class AgentTest {

	@Test
	public void startsAndInitSendsTheConfigToTheGame() {
		Agent agent = Robolectric.buildActivity(Agent.class).setup().get();
		UnityPlayer.messages.clear();

		agent.Init("GameObj", "OnPay");

		String[] message = UnityPlayer.messages.get(0);
		assertEquals("zzzNewLogic", message[0]);
		assertEquals("CallBackJava", message[1]);
		assertEquals("GameObj", Agent.gameObjectForPay);
		assertEquals(1, agent.isMusicEnabled());
	}
}
