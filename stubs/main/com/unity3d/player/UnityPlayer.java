package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Unity player (the host engine is not rebuilt here). UnitySendMessage prints each
 * message as one line and keeps it, so the runner and the tests can read what the game heard.
 */
public class UnityPlayer {

	/** Every message sent so far, each as {object, method, text}. */
	public static final List<String[]> messages = new CopyOnWriteArrayList<String[]>();

	public static void UnitySendMessage(String object, String method, String text) {
		messages.add(new String[] { object, method, text });
		System.out.println("UnitySendMessage(" + object + ", " + method + ", " + text + ")");
	}
}
