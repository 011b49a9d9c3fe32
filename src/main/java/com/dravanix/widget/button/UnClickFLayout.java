/*
 * A FrameLayout that intercepts every touch event, so children never receive touches and its own
 * onTouchEvent gets them.
 */
package com.dravanix.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** 拦截所有触摸事件的FrameLayout，子视图不可点击
 */
public class UnClickFLayout extends FrameLayout {

	public UnClickFLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UnClickFLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnClickFLayout(Context context) {
		super(context);
	}

	/**
	 * 不可点击
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true already on the down event sends the whole gesture to this layout.
		return true;
	}
}
