package com.EvmeNex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/**
 * The host's hands and eyes on the screen, as a player's: what the top window shows, a tap on a
 * text, typing into a field, a picture of it. Used by the runner and by the tests.
 */
public class Screen {

	public static Activity activity;

	/** Lets the UI thread and the requests in flight run for about the given time. */
	public static void pump(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Pumps until the condition holds, for at most ten seconds; returns whether it held. */
	public static boolean waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			pump(30);
		}
		pump(30);
		return true;
	}

	/** The root view of the top showing window: the newest dialog, else the activity. */
	public static View top() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing())
				return dialogs.get(i).getWindow().getDecorView();
		}
		return activity.getWindow().getDecorView();
	}

	/** The texts, hints and image names of the top window, in order. */
	public static List<String> texts() {
		List<String> texts = new ArrayList<>();
		for (View view : views(top(), new ArrayList<>())) {
			if (view instanceof EditText)
				texts.add("[" + ((EditText) view).getText() + "|" + ((EditText) view).getHint() + "]");
			else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
				texts.add(((TextView) view).getText().toString());
			else if (view.getContentDescription() != null)
				texts.add("<" + view.getContentDescription() + ">");
		}
		return texts;
	}

	public static boolean shows(String text) {
		return find(text) != null;
	}

	private static List<View> views(View view, List<View> out) {
		if (view.getVisibility() != View.VISIBLE)
			return out;
		out.add(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				views(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	/**
	 * The first clickable view whose text, hint or description is the given one, else the first
	 * such view, else the first holding it.
	 */
	public static View find(String text) {
		List<View> all = views(top(), new ArrayList<>());
		for (int pass = 0; pass < 3; pass++) {
			for (View view : all) {
				List<String> labels = new ArrayList<>();
				if (view instanceof TextView) {
					labels.add(((TextView) view).getText().toString());
					labels.add(String.valueOf(((TextView) view).getHint()));
				}
				labels.add(String.valueOf(view.getContentDescription()));
				for (String label : labels)
					if (pass == 2 ? label.contains(text) : label.equals(text) && (pass == 1 || view.isClickable()))
						return view;
			}
		}
		return null;
	}

	/** Types into the field whose hint (or text) is the given one. */
	public static void type(String field, String value) {
		for (View view : views(top(), new ArrayList<>())) {
			if (view instanceof EditText && (field.equals(String.valueOf(((EditText) view).getHint()))
					|| field.equals(((EditText) view).getText().toString()))) {
				((EditText) view).setText(value);
				return;
			}
		}
		throw new IllegalArgumentException("no field " + field);
	}

	/**
	 * Taps a text as a finger would: a touch down and up on it, or on the link span holding it, or
	 * on the nearest clickable view around it.
	 */
	public static void tap(String text) {
		View view = find(text);
		if (view == null)
			throw new IllegalArgumentException("nothing shows " + text);
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
			TextView textView = (TextView) view;
			Spanned spanned = (Spanned) textView.getText();
			int at = spanned.toString().indexOf(text);
			ClickableSpan[] spans = spanned.getSpans(Math.max(at, 0), Math.max(at, 0) + text.length(), ClickableSpan.class);
			Layout layout = textView.getLayout();
			if (spans.length > 0 && layout != null) {
				int offset = spanned.getSpanStart(spans[0]) + 1;
				int line = layout.getLineForOffset(offset);
				x = textView.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
				y = textView.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
			}
		}
		while (!view.isClickable() && view.getParent() instanceof View && !(view instanceof TextView && ((TextView) view).getText() instanceof Spanned && ((TextView) view).getMovementMethod() != null)) {
			x += view.getLeft();
			y += view.getTop();
			view = (View) view.getParent();
		}
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		pump(50);
	}

	/** Presses the back key on the top window. */
	public static void back() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				dialogs.get(i).onBackPressed();
				return;
			}
		}
		activity.onBackPressed();
	}

	/** Saves a picture of the top window as a PNG file. */
	public static void picture(String file) throws Exception {
		View view = top();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
