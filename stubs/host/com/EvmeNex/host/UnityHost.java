package com.EvmeNex.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.EvmeNex.Pay.Agent;
import com.EvmeNex.standin.StandInServer;
import com.elnovia.sdk.api.GamePayUnity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the Unity game (the host engine is not rebuilt): starts the Agent activity under
 * Robolectric, on the 480x800 screen at density 1 that StyleConfig assumes, with the stand-in
 * server, then reads lines from standard input. A line calls Agent's public method of that name (or
 * GamePayUnity's, as GamePayUnity.NAME) with its words as arguments, as the game would, or acts on
 * the screen as a player would: show [file.png], type FIELD VALUE, tap TEXT, back. $IMG and $SMS in
 * a line stand for the image code and the SMS code last sent, as the player reads them off the
 * screen and the phone. After each line it prints the new toast, the pages the app handed to other
 * apps, and whether the activity is finishing. It ends at the end of the input.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityHost {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(UnityHost.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		StandInServer server = StandInServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Agent agent = Robolectric.buildActivity(Agent.class).setup().get();
		Screen.activity = agent;
		Screen.pump(500);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		int pictures = 0;
		boolean finished = false;
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			line = line.replace("$IMG", String.valueOf(server.imageCode())).replace("$SMS", String.valueOf(server.lastSmsCode()));
			System.out.println("> " + line);
			List<String> words = Arrays.asList(line.split("\\s+"));
			String verb = words.get(0);
			String rest = line.substring(verb.length()).trim();
			int toasts = ShadowToast.shownToastCount();
			try {
				if (verb.equals("show")) {
					String file = words.size() > 1 ? words.get(1) : "screen-" + (++pictures) + ".png";
					Screen.picture(file);
					System.out.println("screen " + Screen.texts() + " saved as " + file);
				} else if (verb.equals("type")) {
					Screen.type(words.get(1), rest.substring(words.get(1).length()).trim());
				} else if (verb.equals("tap")) {
					Screen.tap(rest);
				} else if (verb.equals("back")) {
					Screen.back();
				} else if (verb.startsWith("GamePayUnity.")) {
					call(GamePayUnity.class, null, agent, verb.substring("GamePayUnity.".length()), words.subList(1, words.size()));
				} else {
					call(Agent.class, agent, agent, verb, words.subList(1, words.size()));
				}
			} catch (Throwable e) {
				System.out.println("error: " + e);
			}
			Screen.pump(1500);
			if (ShadowToast.shownToastCount() > toasts)
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			for (Intent opened; (opened = shadowOf(agent).getNextStartedActivity()) != null;)
				System.out.println("opens: " + opened.getDataString());
			if (!finished && agent.isFinishing()) {
				finished = true;
				System.out.println("finished");
			}
		}
	}

	/**
	 * Calls the public method of that name on the target (null for a static one) with the words as
	 * its arguments; the running activity stands for an Activity or Context parameter.
	 */
	private static void call(Class<?> type, Object target, Agent agent, String name, List<String> args) throws Exception {
		for (Method method : type.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			int contexts = 0;
			for (Class<?> t : types)
				contexts += Context.class.isAssignableFrom(t) ? 1 : 0;
			if (method.getName().equals(name) && types.length - contexts == args.size()) {
				Object[] values = new Object[types.length];
				for (int i = 0, word = 0; i < types.length; i++) {
					if (Context.class.isAssignableFrom(types[i])) {
						values[i] = agent;
						continue;
					}
					String arg = args.get(word++);
					values[i] = types[i] == int.class ? Integer.valueOf(arg) : types[i] == boolean.class ? Boolean.valueOf(arg) : arg;
				}
				Object result = method.invoke(target, values);
				if (method.getReturnType() != void.class)
					System.out.println(name + " -> " + result);
				return;
			}
		}
		System.out.println("error: " + type.getSimpleName() + " has no " + name + " with " + args.size() + " arguments");
	}
}
