/*
 * Base for the SDK's dialog pages: each page is a vertical LinearLayout that subclasses fill by
 * overriding createTitleBar and createContentLayout, then calling buildContent once their own
 * fields are set. buildContent places a white rounded card, holding the title bar over the
 * content, in a full-width centred body. The create helpers build buttons, labels, inputs, images
 * and rows with the shared AppColor and StyleConfig values, mostly through ViewUtils. Navigation
 * goes through parentObj, the StackDialog set by setParentObj: pushView and popView hide the
 * keyboard first, and finish dismisses the whole dialog. One progress dialog at a time is tracked
 * in dialog.
 */
package com.elnovia.sdk.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnovia.core.style.BorderDrawable;
import com.elnovia.core.style.StyleConfig;
import com.elnovia.core.style.UnderlineUrlSpan;
import com.elnovia.core.util.ResourceHelper;
import com.elnovia.core.util.ViewUtils;
import com.elnovia.sdk.cache.ResourceCache;
import com.elnovia.sdk.common.AppColor;
import com.elnovia.sdk.common.BitmapWrapper;
import com.elnovia.sdk.common.UiStrings;

public class BaseView extends LinearLayout {

	/**
	 * The progress dialog now showing, or null; showLoading replaces it and dismissDialog clears
	 * it.
	 */
	protected Dialog dialog;

	protected Bundle savedState;

	protected Context mContext;

	/* basedialog obj */
	protected StackDialog parentObj;

	private String TAG = "BaseView";

	/**
	 * Chooses buildAltContent over buildDefaultContent in buildContent; by default both build the
	 * same layout.
	 */
	protected boolean useCustomLayout;

	/**
	 * Subclasses set their own fields after this and then call buildContent themselves, because
	 * building calls their overridden createTitleBar and createContentLayout.
	 */
	public BaseView(Context context) {
		super(context);
		if (parentObj != null) {
			parentObj.getViewStack().push(this);
		}
		mContext = context;
		initLayoutParams();

		// Runs before any subclass calls buildContent, so the AppColor values the builders read
		// are set by then.
		AppColor.init();
	}

	/**
	 * Must be called once by each subclass constructor; calling it again adds a second card to
	 * this view.
	 */
	protected void buildContent() {
		if (useCustomLayout) {
			buildAltContent();
		} else {
			buildDefaultContent();
		}
	}

	protected void buildAltContent() {
		buildDefaultContent();
	}

	/**
	 * The body fills the width and wraps its height, and centring it keeps the narrower card in
	 * the middle.
	 */
	protected void buildDefaultContent() {
		LinearLayout bodyLayout = createCenteredLayout(true, false, Gravity.CENTER, 0);
		bodyLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout contentLayout = createWrapLayout();
		bodyLayout.addView(contentLayout);

		addView(bodyLayout);
	}

	/**
	 * An empty bar; pages that need a title override this, usually with createTitle.
	 */
	protected RelativeLayout createTitleBar() {
		return new RelativeLayout(mContext);
	}

	/** The page's content; pages override this. */
	protected LinearLayout createContentLayout() {
		return new LinearLayout(mContext);
	}

	/**
	 * Same as showLoading.
	 */
	public void showText(String message, boolean cancelable) {
		showLoading(message, cancelable);
	}

	protected LinearLayout createCenteredLayout(boolean isVertical, boolean isLeftAlignParent, int gravity, int padding) {
		return ViewUtils.createLinearLayout(mContext, isVertical, isLeftAlignParent, gravity, padding);
	}

	protected LinearLayout createLayoutWithViews(StyleConfig.Alignment alignment, boolean isVertical, int backgroundImageId, View... subViews) {
		return ViewUtils.createLayoutWithViews(mContext, alignment, isVertical, backgroundImageId, subViews);
	}

	/**
	 * A plain rounded button with no press effect; dimmedBgColor is passed on but not read by
	 * createButton.
	 */
	protected Button createSimpleButton(String text, int textSize, int gravity, float radius, int textColor, int bgColor, int strokeColor,
			int dimmedBgColor) {
		return createButton(false, text, textSize, gravity, radius, textColor, bgColor, strokeColor, dimmedBgColor);
	}

	/**
	 * createButton draws only the normal background, so the press dimming is added here by the
	 * touch listener.
	 */
	protected Button createTouchButton(boolean colorFilter, String text, int textSize, int gravity, float radius, int textColor, int bgColor,
			int strokeColor, int dimmedBgColor) {
		final Button button = createButton(colorFilter, text, textSize, gravity, radius, textColor, bgColor, strokeColor, dimmedBgColor);
		if (colorFilter) {
			// With colorFilter the button gets padding taken from two text-size values, D sideways
			// and C vertically.
			button.setPadding(AppColor.TEXT_SIZE_D, AppColor.TEXT_SIZE_C, AppColor.TEXT_SIZE_D, AppColor.TEXT_SIZE_C);
		}
		button.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The background dims on press and is restored on release or cancel. Returning false
				// leaves the event unconsumed, so click listeners still fire.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Pressed: both fill and stroke take the dimmed colour, so the border does not
					// stand out while held.
					button.setBackgroundDrawable(BorderDrawable.create(BorderDrawable.ShapeType.ROUND_RECT, dimmedBgColor, dimmedBgColor));
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					button.setBackgroundDrawable(BorderDrawable.create(BorderDrawable.ShapeType.ROUND_RECT, bgColor, strokeColor));
				}
				return false;
			}

		});
		return button;
	}

	protected TextView createTextView(String text, int normalColor, int pressedColor, int textSize) {
		return ViewUtils.createColorTouchTextView(mContext, text, normalColor, pressedColor, textSize);
	}

	/**
	 * Normal and pressed colours are the same, so the label shows no colour change on touch.
	 */
	protected TextView createLabel(String text, int textColor, int textSize) {
		return createTextView(text, textColor, textColor, textSize);
	}

	protected TextView createClickableText(String text, int textColor, int textSize, int gravity, View.OnClickListener listener) {
		return ViewUtils.createClickableText(mContext, text, textColor, textSize, gravity, listener);
	}

	protected TextView createStyledText(String text, int textColor, int textSize, UnderlineUrlSpan... spans) {
		return ViewUtils.createStyledText(mContext, text, textColor, textSize, spans);
	}

	protected LinearLayout createLayout(boolean isVerticalLayout, int lineColor, int lineSize) {
		return ViewUtils.createColoredLayout(mContext, isVerticalLayout, lineColor, lineSize);
	}

	/**
	 * A plain coloured block of the given size, such as a line or a spacer.
	 */
	protected LinearLayout createColoredLayout(int width, int height, int color) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new LayoutParams(width, height));
		layout.setBackgroundColor(color);
		return layout;
	}

	protected GradientDrawable createShapeDrawable() {
		return new GradientDrawable();
	}

	protected LinearLayout createDashedDivider() {
		LinearLayout dashedLayout = createCenteredLayout(false, true, Gravity.CENTER, 0);
		// Forces the row to 2 pixels high; the cast relies on ViewUtils giving the layout
		// LinearLayout params.
		LinearLayout.LayoutParams dashedParams = (LayoutParams) dashedLayout.getLayoutParams();
		dashedParams.height = 2;
		dashedLayout.addView(new MyDashedView(mContext, AppColor.COLOR_HINT, 2));
		return dashedLayout;
	}

	/**
	 * Looks in the bitmap cache first and wraps a hit in a BitmapDrawable; on a miss it falls back
	 * to ResourceHelper. Returns null when neither has the name.
	 */
	protected Drawable getDrawable(String name) {
		Bitmap bitmap = ResourceCache.getCachedBitmap(mContext, name);
		Drawable drawable = null;
		if (bitmap != null) {
			BitmapWrapper bitmapWrapper = new BitmapWrapper(bitmap);
			drawable = new BitmapDrawable(mContext.getResources(), bitmapWrapper.getBitmap());
		} else {
			drawable = ResourceHelper.getDrawable(name);
			if (drawable != null) {
				return drawable;
			}
		}
		return drawable;
	}

	protected ImageView loadImageView(String name) {
		return loadImageView(name, false);
	}

	/**
	 * An empty ImageView is used when loading returns null, so the result is never null.
	 */
	protected ImageView createImageView(String name, int width, int height) {
		ImageView imageView = loadImageView(name);
		if (imageView == null) {
			imageView = new ImageView(mContext);
		}
		imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}

	/**
	 * White at alpha 250 of 255, with corners of radius 6 pixels.
	 */
	protected GradientDrawable createWhiteRoundedBackground() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.WHITE);
		drawable.setAlpha(250);
		drawable.setCornerRadius(6);
		return drawable;
	}

	/**
	 * Black at alpha 100 of 255, a translucent dark panel with the same corners.
	 */
	protected GradientDrawable createDarkRoundedBackground() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.BLACK);
		drawable.setAlpha(100);
		drawable.setCornerRadius(6);
		return drawable;
	}

	protected ScrollView createScrollView() {
		return ViewUtils.createScrollView(mContext, 1.0F);
	}

	protected int measureTextWidth(String text) {
		// Uses a new default Paint, so the width is at the Paint's default text size, not at the
		// size of any view.
		return (int) new Paint().measureText(text);
	}

	/**
	 * Nulling the field makes further calls do nothing until showLoading sets a new dialog.
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	protected void setupDialogWindow(Dialog dialog) {
		// requestWindowFeature must be called before the dialog's content is set, so this method
		// has to run before that.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

		// API 14 and later get a 50% dim; older versions get the blur and dim flags instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			dialog.getWindow().setDimAmount(0.5f);
		} else {
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	}

	/**
	 * pushView calls parentObj without checking it, so this must be set before any page pushes
	 * another.
	 */
	public void setParentObj(StackDialog parentObj) {
		this.parentObj = parentObj;
	}

	public void hideKeyboard(View view) {
		final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Closes any soft keyboard open in the window of the given view; a view with no window has
		// a null token.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * The keyboard is hidden first so it does not stay over the next page.
	 */
	protected void pushView(View view) {
		hideKeyboard(this);
		parentObj.pushView(view);
	}

	/**
	 * With no parent dialog this does nothing.
	 */
	protected void popView() {
		if (parentObj == null) {
			return;
		} else {
			hideKeyboard(this);
			parentObj.pop();
		}
	}

	/**
	 * Dismisses the whole stack dialog, not just this page.
	 */
	protected void finish() {
		if (parentObj != null) {
			parentObj.dismiss();
		}
	}

	private void initLayoutParams() {
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected native Button a(String text, int textSize, Drawable background, float radius, int textColor, int bgColor, int strokeColor,
			View.OnClickListener listener);

	/**
	 * Text size is in dip and the case is kept as given; the button fills the width and wraps its
	 * height.
	 */
	protected Button createButton(boolean colorFilter, String text, int textSize, int gravity, float radius, int textColor, int bgColor,
			int strokeColor, int dimmedBgColor) {
		Button button = new Button(mContext);
		button.setText(text);
		button.setAllCaps(false);
		button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, textSize);
		button.setGravity(gravity);
		button.setTextColor(textColor);
		button.setBackgroundDrawable(BorderDrawable.create(BorderDrawable.ShapeType.ROUND_RECT, bgColor, strokeColor));
		button.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return button;
	}

	protected EditText createInput(String inputHint, float textSize, int inputType, int mLineHeight) {
		return createInput(inputHint, textSize, inputType, mLineHeight, true);
	}

	/**
	 * A white rectangle with a border, grey hint and dark text, and medium padding at the sides.
	 * mLineHeight is a minimum height only.
	 */
	protected EditText createInput(String inputHint, float textSize, int inputType, int mLineHeight, boolean singleLine) {
		EditText editText = ViewUtils.createEditText(mContext, "", textSize,
				BorderDrawable.create(BorderDrawable.ShapeType.RECT, Color.WHITE, AppColor.COLOR_BORDER));
		editText.setHint(inputHint);
		editText.setHintTextColor(AppColor.COLOR_GRAY_TEXT);
		editText.setTextColor(AppColor.COLOR_DARK_TEXT);
		editText.setSingleLine(singleLine);
		editText.setInputType(inputType);
		editText.setMinHeight(mLineHeight);
		editText.setPadding(StyleConfig.mediumSpacing, 0, StyleConfig.mediumSpacing, 0);
		editText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return editText;
	}

	/** The named image, or null when neither the cache nor the resources have it. */
	protected ImageView loadImageView(String name, boolean useCache) {
		Drawable drawable = getDrawable(name);
		if (drawable == null) {
			return null;
		}
		ImageView imageView = new ImageView(mContext);
		imageView.setImageDrawable(drawable);
		return imageView;
	}

	/** A row: the input, then the view at its right. */
	protected LinearLayout createInputRow(EditText editText, LinearLayout drawableView) {
		return inputRow(editText, drawableView);
	}

	/** A row: the input, then the label at its right. */
	protected LinearLayout createInputRow(EditText editText, TextView labelView) {
		return inputRow(editText, labelView);
	}

	/**
	 * The input gets width 0 and weight 1, so it takes whatever width the label or view at its
	 * right leaves.
	 */
	private LinearLayout inputRow(EditText editText, View labelView) {
		LinearLayout row = createCenteredLayout(false, true, Gravity.CENTER_VERTICAL, 0);
		row.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		labelView.setPadding(StyleConfig.mediumSpacing, 0, 0, 0);
		row.addView(labelView);
		return row;
	}

	/**
	 * The title bar: the back arrow and the title at the left (the title centred when isRight),
	 * and the close mark at the right. Back pops the page, close runs the callback.
	 */
	protected RelativeLayout createTitle(String title, boolean isBack, boolean isRight, boolean isClose, OnClickListener callback) {
		// Cases: AboutView's (isBack) puts the arrow and title together at the left; ExitView's
		// (isRight, isClose) centres the title with the close mark at the right. With neither
		// isBack nor isRight the title sits alone at the left with a large margin. callback goes
		// only to the close mark, so with isClose false it is not used.
		RelativeLayout bar = createTitleBarLayout();
		TextView titleView = createLabel(title, AppColor.COLOR_BORDER, AppColor.TEXT_SIZE_F);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
		if (isRight) {
			titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			bar.addView(titleView, titleParams);
		}
		if (isBack) {
			LinearLayout backLayout = createCenteredLayout(false, false, Gravity.CENTER_VERTICAL, StyleConfig.mediumSpacing);
			ImageView backIcon = createImageView("qb_title_back", AppColor.TEXT_SIZE_K, AppColor.TEXT_SIZE_K);
			backLayout.addView(backIcon);
			if (!isRight) {
				backLayout.addView(titleView);
			}
			backLayout.setOnTouchListener(new TitleBackTouchListener(this, backIcon, titleView));
			// The back area always pops this page, whatever callback is passed in.
			backLayout.setOnClickListener(new PopViewClickListener(this));
			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			bar.addView(backLayout, backParams);
		} else if (!isRight) {
			titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			titleParams.leftMargin = StyleConfig.largeSpacing;
			bar.addView(titleView, titleParams);
		}
		if (isClose) {
			ImageView closeIcon = createImageView("qb_title_close", AppColor.TEXT_SIZE_K, AppColor.TEXT_SIZE_K);
			closeIcon.setContentDescription(UiStrings.CLOSE);
			closeIcon.setOnTouchListener(new CloseTouchListener(this, closeIcon));
			closeIcon.setOnClickListener(callback);
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(AppColor.TEXT_SIZE_K, AppColor.TEXT_SIZE_K);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
			closeParams.rightMargin = StyleConfig.largeSpacing;
			bar.addView(closeIcon, closeParams);
		}
		return bar;
	}

	/** Adds the view under the ones before it, a medium spacing apart. */
	protected void addWithSpacing(LinearLayout layout, View view) {
		// Reuses the view's own LinearLayout params so its width or weight is kept; other params
		// are replaced by full width and wrapped height. The topMargin is set on the view's own
		// params object.
		LinearLayout.LayoutParams params = view.getLayoutParams() instanceof LinearLayout.LayoutParams
				? (LinearLayout.LayoutParams) view.getLayoutParams()
				: new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = StyleConfig.mediumSpacing;
		layout.addView(view, params);
	}

	private RelativeLayout createTitleBarLayout() {
		RelativeLayout bar = new RelativeLayout(mContext);
		bar.setBackgroundColor(AppColor.COLOR_DARK_TEXT);
		// 48 dp high, converted to pixels with the screen density.
		bar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * StyleConfig.density)));
		return bar;
	}

	/** The page: the title bar over the content, on a white card. */
	protected LinearLayout createWrapLayout() {
		LinearLayout wrapLayout = createCenteredLayout(true, false, Gravity.CENTER_HORIZONTAL, 0);
		wrapLayout.setBackgroundDrawable(createWhiteRoundedBackground());
		wrapLayout.setLayoutParams(new LinearLayout.LayoutParams(
				Math.min(StyleConfig.screenWidth, StyleConfig.screenHeight) * 9 / 10, LayoutParams.MATCH_PARENT));
		// Both overridable builders run here, during buildContent, so subclass fields must already
		// be set.
		wrapLayout.addView(createTitleBar());
		LinearLayout contentLayout = createContentLayout();
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		wrapLayout.addView(contentLayout);
		return wrapLayout;
	}

	/**
	 * show a progress dialog
	 * 
	 * @param message
	 * @param cancelable
	 */
	public void showLoading(String message, boolean cancelable) {
		// Any earlier dialog is dismissed first, so only the newest one is tracked and closed
		// later.
		dismissDialog();
		ProgressDialog progress = new ProgressDialog(mContext);
		progress.setMessage(message);
		progress.setCancelable(cancelable);
		progress.show();
		dialog = progress;
	}
}
