/*
 * A button with a normal and a pressed look, each a text colour plus a background. The pressed
 * pair comes from the TabButton styleable and the normal pair from the button as inflated.
 * changeStyle flips between them using an internal flag. doFocus and doUnFocus apply one look
 * without changing that flag.
 */
package com.dravanix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.dravanix.paiche.R;

public class TabButton extends Button {

	private int normalTextColor;
	private Drawable normalBackground;

	private int pressededTextColor;
	private Drawable pressedBackground;



	/**
	 * False means the normal look is shown. Direct doFocus or doUnFocus calls leave it unchanged,
	 * so changeStyle can repeat a look.
	 */
	private boolean isChange = false;

	public TabButton(Context context) {
		this(context, null);
	}

	public TabButton(Context context, AttributeSet attrset) {
		this(context, attrset, android.R.attr.buttonStyle);
	}

	/**
	 * pressedTextColor is the pressed text colour, defaulting to black, and pressedBackground is
	 * the pressed background. The normal colour and background are captured from the inflated state.
	 */
	public TabButton(Context context, AttributeSet attrset, int defStyle) {
		super(context, attrset, defStyle);

		TypedArray typedArray = context.obtainStyledAttributes(attrset,
				R.styleable.TabButton, defStyle, 0);
		try {
			pressededTextColor = typedArray.getColor(R.styleable.TabButton_pressedTextColor, Color.BLACK);
			pressedBackground = typedArray.getDrawable(R.styleable.TabButton_pressedBackground);
			// Read after super has applied the XML, so these hold the inflated colour and
			// background.
			normalTextColor = getCurrentTextColor();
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
		// Without a pressedBackground attribute this passes null, which removes the background.
		setBackgroundDrawable(pressedBackground);
	}

	public void doUnFocus() {
		setTextColor(normalTextColor);
		setBackgroundDrawable(normalBackground);
	}


}
