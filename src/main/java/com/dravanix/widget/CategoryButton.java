/*
 * A button with two looks. The normal look (text colour, left and right icons, background) is
 * captured at construction. The pressed look comes from styleable attributes. changeStyle toggles
 * between them using an internal flag. doFocus and doUnFocus apply one look directly without
 * changing that flag. When isNeedFocus is false, touch down and up switch the look instead.
 */
package com.dravanix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.dravanix.paiche.R;

/**
 * @category 种类按钮,可设置按下时的文字颜色(不设置则默认使用黑色文字)、左右图标和背景
 * 
 */
public class CategoryButton extends Button {

	/**
	 * When true, which is the default, touches leave the look alone and callers switch it through
	 * changeStyle, doFocus or doUnFocus.
	 */
	public boolean isNeedFocus = true;
	
	private int normalTextColor;
	private Drawable normalBackground;

	private int pressededTextColor;
	private Drawable pressedBackground;

	private Drawable normalDrawableRight;
	private Drawable normalDrawableLeft;
	
	private Drawable pressedDrawableRight;
	private Drawable pressedDrawableLeft;

	/**
	 * Which look changeStyle last applied; false means normal. Direct calls to doFocus or
	 * doUnFocus don't update it, so the next changeStyle can reapply the look already shown.
	 */
	private boolean isChange = false;

	public CategoryButton(Context context) {
		this(context, null);
	}

	/**
	 * Three-argument constructor. The pressed look is read from the styleable: pressedTextColor,
	 * pressedDrawableRight (right icon), pressedDrawableLeft (left icon) and pressedBackground. Text
	 * colour defaults to black.
	 */
	public CategoryButton(Context context, AttributeSet attrset) {
		this(context, attrset, android.R.attr.buttonStyle);
	}

	public CategoryButton(Context context, AttributeSet attrset, int defStyle) {
		super(context, attrset, defStyle);

		// defStyle is passed as the default style attribute, so theme values for this styleable
		// apply too.
		TypedArray typedArray = context.obtainStyledAttributes(attrset,
				R.styleable.CategoryButton, defStyle, 0);
		try {
			// Missing attributes leave the icons and background null, and the text colour defaults
			// to black.
			pressededTextColor = typedArray.getColor(R.styleable.CategoryButton_pressedTextColor, Color.BLACK);
			pressedDrawableRight = typedArray.getDrawable(R.styleable.CategoryButton_pressedDrawableRight);
			pressedDrawableLeft = typedArray.getDrawable(R.styleable.CategoryButton_pressedDrawableLeft);
			pressedBackground = typedArray.getDrawable(R.styleable.CategoryButton_pressedBackground);

			// Read after super has applied the XML, so these hold the inflated values. In
			// getCompoundDrawables, index 0 is the left icon and 2 is the right.
			normalTextColor = getCurrentTextColor();
			normalDrawableRight = getCompoundDrawables()[2];
			normalDrawableLeft = getCompoundDrawables()[0];
			normalBackground = getBackground();

		} finally {
			typedArray.recycle();
		}
	}

	public void changeStyle() {
		if (isChange) {
			doUnFocus();
		} else {
			doFocus();
		}
		isChange = !isChange;
	}

	public void doFocus() {
		setTextColor(pressededTextColor);
		// The top and bottom slots are passed null, so only left and right icons are shown.
		setCompoundDrawablesWithIntrinsicBounds(pressedDrawableLeft, null,
				pressedDrawableRight, null);
		setBackgroundDrawable(pressedBackground);
	}

	public void doUnFocus() {
		setTextColor(normalTextColor);
		setCompoundDrawablesWithIntrinsicBounds(normalDrawableLeft, null,
				normalDrawableRight, null);
		setBackgroundDrawable(normalBackground);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The button only follows touch itself when isNeedFocus is false. Down shows the pressed
		// look and up or a cancelled gesture restores the normal one.
		if(!isNeedFocus){
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				doFocus();
			}
			if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				doUnFocus();
			}
		}
		// super still handles every event, so click listeners fire whatever isNeedFocus is.
		return super.onTouchEvent(event);
	}

}
