/*
 * Draws one wheel of strings. Its position is initPosition plus a scroll distance in pixels. Drags
 * add to that distance, and releasing the finger rounds it to whole rows and reports the centred
 * index. onDraw and currentIndex both derive indices from initPosition + totalScrollY /
 * itemHeight. When looping they wrap modulo the list size; otherwise they skip or clamp rows
 * outside the list. setItems and setInitPosition reset the scroll, and setTextSize rescales the
 * row height.
 */
package com.dravanix.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列滚轮：上下拖动滚动，松手后停在最近的一项并回调 OnItemSelectedListener。
 * 默认首尾相接循环，setNotLoop() 后停在两端。
 */
public class LoopView extends View {
	/**
	 * With 7, three rows sit above the centre and three below. onMeasure asks for seven rows of
	 * height.
	 */
	private static final int VISIBLE_COUNT = 7;// 可见条数(奇数，中间一条为选中项)

	private List<String> items = new ArrayList<String>();
	private OnItemSelectedListener listener;
	private boolean loop = true;
	private int initPosition;
	/**
	 * Positive when the content has moved up, which brings later items to the centre.
	 */
	private float totalScrollY;// 相对 initPosition 滚过的距离
	private float itemHeight;
	private float lastY;
	private Paint centerPaint;
	private Paint outerPaint;
	private Paint linePaint;

	public LoopView(Context context) {
		this(context, null);
	}

	public LoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setColor(Color.BLACK);
		centerPaint.setTextAlign(Paint.Align.CENTER);
		outerPaint = new Paint(centerPaint);
		outerPaint.setColor(Color.GRAY);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		setTextSize(16);
	}

	public void setNotLoop() {
		loop = false;
	}

	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Resets the scroll so this index is centred. The index is not checked against the list size
	 * here.
	 */
	public void setInitPosition(int initPosition) {
		this.initPosition = initPosition;
		totalScrollY = 0;
		invalidate();
	}

	/**
	 * @param size
	 *            文字大小(sp)
	 */
	public void setTextSize(float size) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				getResources().getDisplayMetrics());
		centerPaint.setTextSize(px);
		outerPaint.setTextSize(px);
		// For example, 16sp at a scaled density of 2 gives 32px text and 64px rows, so the default
		// height is 448px.
		itemHeight = px * 2;
		requestLayout();
		invalidate();
	}

	public void setItems(List<String> items) {
		this.items = items;
		// Falls back to index 0 when the new list is shorter than the old position.
		if (initPosition >= items.size()) {
			initPosition = 0;
		}
		totalScrollY = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * Maps any index into 0..size-1, including negative ones: with size 5, -1 gives ((-1 % 5) + 5)
	 * % 5 = 4. Its callers reach it only after checking the list is not empty, because size 0
	 * would divide by zero.
	 */
	private int fix(int index) {
		int size = items.size();
		return ((index % size) + size) % size;
	}

	/** 当前停在中间的下标 */
	private int currentIndex() {
		// Math.round picks the nearest row: with 64px rows, 100px of scroll gives 1.56, which
		// rounds to 2. When not looping, the touch clamp keeps the result within the list.
		int index = initPosition + Math.round(totalScrollY / itemHeight);
		return loop ? fix(index) : index;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize((int) (itemHeight * VISIBLE_COUNT), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (items.isEmpty()) {
			return;
		}
		// floor keeps rest in [0, itemHeight) for negative scrolls too: -100 with 64px rows gives
		// steps -2 and rest 28.
		int steps = (int) Math.floor(totalScrollY / itemHeight);
		float rest = totalScrollY - steps * itemHeight;
		int half = VISIBLE_COUNT / 2;
		// One extra row is drawn on each side, so rows sliding in from the edges show before they
		// are fully inside.
		for (int i = -half - 1; i <= half + 1; i++) {
			int index = initPosition + steps + i;
			if (loop) {
				index = fix(index);
			} else if (index < 0 || index >= items.size()) {
				continue;
			}
			float y = centerY + i * itemHeight - rest;
			// The row whose centre lies within half a row of the middle gets the dark paint, so
			// the highlight follows the drag.
			Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
			// y is the row centre; the baseline sits half the text height below it.
			canvas.drawText(items.get(index), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (items.isEmpty()) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up increases the scroll and brings later items to the centre.
			totalScrollY += lastY - event.getY();
			lastY = event.getY();
			if (!loop) {
				// 不循环时不能滚过第一项和最后一项
				float min = -initPosition * itemHeight;
				// min centres item 0 and max centres the last item. For example, 10 items,
				// initPosition 3 and 64px rows give a range of -192 to 384.
				float max = (items.size() - 1 - initPosition) * itemHeight;
				totalScrollY = Math.max(min, Math.min(max, totalScrollY));
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 停到最近的一项
			totalScrollY = Math.round(totalScrollY / itemHeight) * itemHeight;
			invalidate();
			if (listener != null) {
				// Reported on every release, including a tap that did not move.
				listener.onItemSelected(currentIndex());
			}
			break;
		default:
			break;
		}
		return true;
	}
}
