/*
 * A TextView that draws its content rotated about its centre. The angle comes from the degree
 * attribute or from rotateByDegrees.
 */
package com.dravanix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dravanix.paiche.R;

public class RotateTextView extends TextView {

	private int degress = 0;
	/**
	 * Set on each draw and used only as a sign that the view has drawn at least once.
	 */
	private Canvas canvas;

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RotateTextView);
		// degree is the rotation in degrees, defaulting to 0.
		degress = a.getInt(R.styleable.RotateTextView_degree, 0);
		a.recycle();
	}
	
	/**
	 * Built without attributes, so the angle starts at 0.
	 */
	public RotateTextView(Context context) {
		super(context, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.canvas = canvas;
		// The canvas is rotated before super draws, so the text is turned. Positive degrees go
		// clockwise, and the view's bounds don't change.
		canvas.rotate(degress, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
		super.onDraw(canvas);
	} 

	public void rotateByDegrees(int degress) {
		this.degress = degress;
		// Before the first draw no invalidate is needed, because onDraw will read the new angle
		// anyway.
		if (canvas != null) {
			invalidate();
		}
	}
}
