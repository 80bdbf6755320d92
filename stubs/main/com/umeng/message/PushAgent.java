package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng push agent (an outside push service that can't be had here). It keeps its
 * state in memory: enabled, the quiet hours, the aliases (each printed as a line when taken), and
 * the device token it registers.
 */
public class PushAgent {

	private static PushAgent instance;

	private final Context context;
	private final TagManager tagManager = new TagManager();
	private final Map<String, String> aliases = new HashMap<String, String>();
	private boolean enabled;
	private int[] noDisturbMode;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	/** Registers the device: it gets a token that UmengRegistrar reads back. */
	public void enable() {
		enabled = true;
		if (UmengRegistrar.getRegistrationId(context) == null) {
			UmengRegistrar.prefs(context).edit().putString("device_token", UUID.randomUUID().toString()).commit();
		}
	}

	public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
		noDisturbMode = new int[] { startHour, startMinute, endHour, endMinute };
	}

	public void onAppStart() {
	}

	/** An alias is taken only once the agent is enabled and the alias has text. */
	public synchronized boolean addAlias(String alias, String aliasType) {
		if (!enabled || alias == null || alias.length() == 0) {
			return false;
		}
		aliases.put(alias, aliasType);
		System.out.println("push alias: " + alias + " (" + aliasType + ")");
		return true;
	}

	public TagManager getTagManager() {
		return tagManager;
	}
}
