/*
 * Builds Android views in code rather than from layout files: toasts, linear layouts and coloured
 * divider strips, text views with touch colouring, HTML, icons or clickable spans, edit texts,
 * check boxes and scroll views. Text sizes are set in dip units, and many of the views get
 * LinearLayout.LayoutParams, so they are meant to sit inside a LinearLayout. Several builders
 * chain. createClickableText wraps createColorTouchTextView, createStyledText starts from
 * createDrawableTextView and createLayoutWithViews from createLinearLayout. The HTML builders fill
 * placeholders through LogUtils.formatArgs before parsing. Spacing and screen height come from
 * StyleConfig.
 */
package com.elnovia.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnovia.core.style.ClickLinkMovement;
import com.elnovia.core.style.StyleConfig;
import com.elnovia.core.style.UnderlineUrlSpan;

/**
 * 提供一些创建不同view的辅助方法
 * 
 */
public class ViewUtils {
	
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	
	
    /**
     * 显示toast文本
     * 
     * @param context
     * @param resourceId
     * @param duration
     * @param isCenter
     */
    public static final void showToastGravity(final Context context,
            final int resourceId,
            final int duration,
            final boolean isCenter) {		
    	Toast toast = null;
		// Toast.makeText resolves the id to text at once, so an id with no resource throws
		// Resources.NotFoundException here.
		toast = Toast.makeText(context, resourceId, duration);		
		toast.show();	
		if (isCenter)
    	    toast.setGravity(Gravity.CENTER, 0, 0);   
    }

    /**
     * @see #showToastGravity(Context, int, int, boolean).
     * @param context
     * @param resourceId
     * @param duration
     */
    public static final void showToastById(final Context context,
            final int resourceId,
            final int duration) {
        showToastGravity(context, resourceId, duration, false);
    }

    /**
     * 显示toast文本
     * 
     * @param context
     * @param text
     * @param duration
     */
    public static final void showToastText(final Context context, String text,
            final int duration) {
		Toast.makeText(context, text, duration).show();	
    }

    /**
     * 显示短时间toast文本
     * 
     * @param context
     * @param resourceId
     */
    public static final void showShortToastById(final Context context,
            final int resourceId) {
        showToastById(context, resourceId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间toast文本
     * 
     * @param context
     * @param text
     */
    public static final void showShortToastText(final Context context,
            String text) {
        showToastText(context, text, Toast.LENGTH_SHORT);
    }
    
    /**
     * 创建线性布局
     *   
     * @param context
     * @param isVerticalOrientation
     * @param matchParentWidth
     * @param gravity
     * @param padding
     * @return
     */
    public static LinearLayout createLinearLayout( Context context,
    		boolean isVerticalOrientation,
    		boolean matchParentWidth,
    		int gravity,
    		int padding){
    	LinearLayout layout = new LinearLayout(context);
    	// Height is always wrap-content; only the width follows matchParentWidth, and one padding
    	// value is applied to all four sides.
    	LinearLayout.LayoutParams layoutParams = 
    			new LinearLayout.LayoutParams(matchParentWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
    					                      ViewGroup.LayoutParams.WRAP_CONTENT);
    	layout.setGravity(gravity);
    	layout.setOrientation(isVerticalOrientation ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    	layout.setPadding(padding,padding,padding,padding);
    	layout.setLayoutParams(layoutParams);	
    	return layout;
    }
    
    /**
     * 创建一个有颜色的线性布局，用来当分隔线
     *  
     * @param context
     * @param isVerticalOrientation
     * @param lineColor 颜色
     * @param lineSize 宽或者高
     */
    public static LinearLayout createColoredLayout(Context context,
    		boolean isVerticalOrientation,
    		int lineColor,
    		int lineSize){
    	LinearLayout layout = new LinearLayout(context);
    	LinearLayout.LayoutParams layoutParams;
    	
    	// The vertical flag gives a full-width strip lineSize pixels tall, which is a horizontal
    	// divider; otherwise it gives a full-height strip lineSize pixels wide.
    	if (isVerticalOrientation)
    		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,lineSize);
    	else
    		layoutParams = new LinearLayout.LayoutParams(lineSize,ViewGroup.LayoutParams.MATCH_PARENT);
    	
    	layout.setLayoutParams(layoutParams);	
    	layout.setBackgroundColor(lineColor);
    	
    	return layout;
    }
    
    /**
     * 创建TextView，按下时文字改变颜色，松开的时候变回之前的颜色
     * 
     * @param context
     * @param displayText
     * @param normalColor
     * @param pressedColor 若不想变色，写-1
     * @param textSize
     * @return
     */
    public static TextView createColorTouchTextView(Context context, 
    		String displayText, 
    		final int normalColor, 
    		final int pressedColor, 
    		int textSize){
    	final TextView textView = new TextView(context);
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
    			ViewGroup.LayoutParams.WRAP_CONTENT);
    	textView.setText(displayText);	
    	textView.setTextColor(normalColor);		
    	textView.setLayoutParams(layoutParams);
    	// The size is in dip, so on a screen with density 2.0 a textSize of 14 becomes 28 pixels.
    	textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		textView.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				// -1 is the same int as opaque white (0xFFFFFFFF), so white cannot be chosen as a
				// pressed colour; that value turns the colour change off.
				if( pressedColor != -1 )
				{
					// Only down, up and cancel change the colour; moves leave it as is, so
					// dragging off the view keeps the pressed colour until release or cancel.
					if( event.getAction() == MotionEvent.ACTION_DOWN )
					{
						textView.setTextColor(pressedColor);
					}
					else if( event.getAction() == MotionEvent.ACTION_UP
							|| event.getAction() == MotionEvent.ACTION_CANCEL )
					{
						textView.setTextColor(normalColor);
					}
				}
				
				// Returning false leaves the event unconsumed, so the view's own click handling
				// still runs; createClickableText depends on this.
				return false;
			}
		});
    	return textView;
    }
    
    /**
     * create textview with text inner html label
     * 
     * @param context
     * @param format string with place holder for arguments
     * @param textSize
     * @param arguments arguments for format string
     * @return
     */
    public static TextView createHtmlTextView(Context context, 
    		String format,
    		int textColor,
    		int textSize, 
    		String... arguments){
    	TextView textView = new TextView(context);
    	textView.setTextColor(textColor);
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
    			ViewGroup.LayoutParams.WRAP_CONTENT);
    	// Placeholders are filled before HTML parsing, so arguments may carry markup; empty or
    	// null arguments become the empty string.
    	String displayText = LogUtils.formatArgs(format, arguments);
        textView.setText(Html.fromHtml(displayText));
    	textView.setLayoutParams(layoutParams);
    	textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    	
    	return textView;
    }
    
    /**
     * 按传Html字符串创建灰色字体的TextView.
     * 
     * @param context 上下文
     * @param htmlMessage 消息
     * @param textSize 字体大小
     * @param arguments 参数列表，带{0}...
     * @return TextView对象
     */
    public static TextView createHtmlGrayTextView(Context context, 
    		String htmlMessage,
    		int textSize, 
    		String... arguments){
    	TextView textView = new TextView(context);
    	textView.setTextColor(Color.GRAY);
    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
    			ViewGroup.LayoutParams.WRAP_CONTENT);
    	// The steps match createHtmlTextView, substitution first and then Html.fromHtml; only the
    	// fixed gray colour differs.
    	String displayText = LogUtils.formatArgs(htmlMessage, arguments);
    	textView.setText(Html.fromHtml(displayText));
    	textView.setLayoutParams(layoutParams);
    	textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    	
    	return textView;
    }
    
    /**
     * 创建带图标的文本
     * 
     * @param context
     * @param text 显示文本
     * @param iconImage 图标
     * @param textColor 文本颜色
     * @param textSize 文本大小
     * @return
     */
    public static TextView createDrawableTextView(Context context,
    		String text, 
    		Drawable iconImage, 
    		int textColor, 
    		int textSize){
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        // Without an icon no compound drawable or padding is set; with one, the icon sits on the
        // left at its intrinsic size, StyleConfig.smallSpacing pixels from the text.
        if (null != iconImage)
        {
        	textView.setCompoundDrawablesWithIntrinsicBounds(iconImage, null, null, null);
        	textView.setCompoundDrawablePadding(StyleConfig.smallSpacing);
        }
        
        return textView;
    }
    
    /**
     * 生成backgroundDrawable背景的EditText对象
     * @param context
     * @param text
     * @param textSize
     * @param backgroundDrawable
     * @return
     */
    public static EditText createEditText(Context context, String text, float textSize, Drawable backgroundDrawable) {
        // Delegates with zero padding on every side.
        return createEditText(context, text, textSize, 0, backgroundDrawable);
    }
    
    /**
     * 创建CheckBox
     *
     * @param context
     * @param text
     * @param textColor 所有状态的文本颜色相同 
     * @param textSize
     * @return
     */
    public static CheckBox createCheckBox(Context context,
    	String text,
    	final int textColor,
    	int textSize){
    	CheckBox checkBox = new CheckBox(context);
    	checkBox.setText(text);
    	checkBox.setTextColor(textColor);
    	checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    
		return checkBox;
    }
    
    /**
     * create scroll view
     * 
     * @param context
     * @param weight 如果为>0 is percentage of screenHeight, 1 is full screen.
     *         如果为0 则按内容撑开。
     * @return
     */
    public static ScrollView createScrollView(Context context, float weight) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setAlwaysDrawnWithCacheEnabled(true);
        
        // weight picks the height. A value of 1 or more fills the parent. A value between 0 and 1
        // takes that share of StyleConfig.screenHeight, so 0.5 on a 1920-pixel screen gives 960. A
        // value of 0 or less wraps the content.
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        if (weight >= 1) {
            height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        else if (weight > 0) {
            height = (int)(StyleConfig.screenHeight * weight);
        }
        LinearLayout.LayoutParams layoutParams = 
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        // A weight of 1 means that in a vertical LinearLayout parent the view also receives a
        // share of any spare height, on top of the height chosen above.
        layoutParams.weight = 1;
        
        scrollView.setLayoutParams(layoutParams);
        
        return scrollView;
    }
    
    /**
     * get text width in pixels.
     * @param text
     * @return
     */
    public static int measureTextWidth(String text) {
    	// Measured with a fresh default Paint, so the width reflects the default text size and
    	// typeface, not those of any view the text will appear in.
    	return (int) (new Paint().measureText(text));
    }

    public static native GradientDrawable a(int argbStart,
    	int argbEnd,
    	float cornerRadius,
    	int strokeWidth);

    public static native String a(String text, String styleKey,
    	boolean showTotalCount, boolean autoReduceFont);

    public static native Bitmap a(Context context, Bitmap bitmap);

    public static native Button a(Context context, 
    		boolean isVerticalOrientation,
    		String displayText,
    		int buttonSizeFlag,
    		int buttonColorFlag,
    		float buttonWidthFactor,
    		int drawableId,
    		int gravity, 
    		int padding);
    
    public static TextView createClickableText(Context context,
    	String text,
    	int textColor,
    	int textSize,
    	int gravity,
    	View.OnClickListener onClickListener) {
    	// The pressed colour is fixed to gray; the touch listener returns false, so the click
    	// listener set below still fires.
    	TextView textView = createColorTouchTextView(context, text, textColor, Color.GRAY, textSize);
    	textView.setGravity(gravity);
    	textView.setOnClickListener(onClickListener);
    	return textView;
    }

	/**
	 * Each span covers the first place in the text that shows its URL, and taps on it click it.
	 */
	public static TextView createStyledText(Context context,
			String text, int colorInt, int fontSize,
			UnderlineUrlSpan... listeners) {
		TextView textView = createDrawableTextView(context, text, null, colorInt, fontSize);
		SpannableString spannable = new SpannableString(text);
		for (UnderlineUrlSpan span : listeners) {
			// Matching is by the span's URL string, first occurrence only. A span whose URL does
			// not appear is skipped, and two spans with the same URL both land on the same place.
			int start = text.indexOf(span.getURL());
			if (start >= 0) {
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
				// its edges.
				spannable.setSpan(span, start, start + span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Each matched span resets the movement method, so the style and colour of the
				// last matched span are the ones the view keeps; with no match none is set.
				textView.setMovementMethod(ClickLinkMovement.getInstance(span.getStyle(), span.getColor()));
			}
		}
		textView.setText(spannable);
		return textView;
	}
	
    public static EditText createEditText(Context context,
    	String text,
    	float fontSize,
    	int padding,
    	Drawable backgroundDrawable) {
    	EditText editText = new EditText(context);
    	editText.setText(text);
    	editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    	editText.setPadding(padding, padding, padding, padding);
    	// A null drawable removes the default EditText background.
    	editText.setBackgroundDrawable(backgroundDrawable);
    	return editText;
    }
    
    /**
     * The views in a row or a column, placed as the alignment says: to one side, centred, or
     * sharing the space equally (both spread alignments).
     */
    public static LinearLayout createLayoutWithViews(Context context,
    	StyleConfig.Alignment alignment,
    	boolean isLayoutVertical,
    	int backgroundImageId,
    	View... views) {
    	// Left and right alignment also centre vertically; every other alignment, including both
    	// spread kinds, maps to Gravity.CENTER.
    	int gravity = alignment == StyleConfig.Alignment.ALIGN_LEFT ? Gravity.LEFT | Gravity.CENTER_VERTICAL
    			: alignment == StyleConfig.Alignment.ALIGN_RIGHT ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER;
    	// The container is always full width with no padding.
    	LinearLayout layout = createLinearLayout(context, isLayoutVertical, true, gravity, 0);
    	if (backgroundImageId != 0) {
    		// A resource id of 0 means no background, which leaves the layout's default.
    		layout.setBackgroundResource(backgroundImageId);
    	}
    	// Spread views get size 0 and weight 1 along the layout's direction, so they split its
    	// length equally; three views in a 300-pixel-wide row get 100 pixels each. Any
    	// LayoutParams the views already had are replaced.
    	boolean spread = alignment == StyleConfig.Alignment.ALIGN_ENDS_BOTH || alignment == StyleConfig.Alignment.ALIGN_SPREAD;
    	for (View view : views) {
    		if (spread) {
    			view.setLayoutParams(isLayoutVertical ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
    					: new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    		}
    		// Views are added in argument order; a view that already has a parent makes addView
    		// throw.
    		layout.addView(view);
    	}
    	return layout;
    }
}
