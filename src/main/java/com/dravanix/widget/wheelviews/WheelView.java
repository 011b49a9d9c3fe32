/*
 * Draws a non-looping wheel of adapter texts around currentItem and turns drags into item changes.
 * A drag adds to scrollingOffset. Each time the offset passes half a row, it moves back by one row
 * and setCurrentItem steps the index, which calls every registered listener in turn. On release
 * the offset returns to zero, so the wheel always rests on currentItem.
 */
package com.dravanix.widget.wheelviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dravanix.widget.wheelviews.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示 visibleItems 条，中间一条为当前项并高亮；上下拖动改变当前项，
 * 当前项每次改变都通知 OnWheelChangedListener。
 */
public class WheelView extends View {
	private ArrayWheelAdapter<?> viewAdapter;
	/**
	 * Number of rows shown. onMeasure multiplies it by itemHeight, and onDraw draws half of it on
	 * each side of the centre plus one extra row.
	 */
	private int visibleItems = 5;
	private int currentItem = 0;
	private float scrollingOffset;// 拖动中当前项偏离中心的距离(向上为正)
	private float lastY;
	private float itemHeight;
	private Paint centerPaint;
	private Paint outerPaint;
	private Paint linePaint;
	/**
	 * Called in the order added. A listener added twice is called twice.
	 */
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				context.getResources().getDisplayMetrics());
		// For example, 16sp at a scaled density of 2 gives 32px text and 70.4px rows, so five rows
		// measure 352px.
		itemHeight = textSize * 2.2f;
		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		centerPaint.setTextSize(textSize);
		centerPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setColor(Color.BLACK);
		outerPaint = new Paint(centerPaint);
		outerPaint.setColor(Color.GRAY);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * 换数据；当前项不变，调用方随后用 setCurrentItem 重新指定
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		// onDraw asks the adapter for each row and skips nulls. A kept currentItem that lies
		// beyond the new data therefore draws only the rows that exist.
		this.viewAdapter = viewAdapter;
		scrollingOffset = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项；越界时不变，改变时通知监听
	 */
	public void setCurrentItem(int index) {
		// A null adapter or an out-of-range index is ignored and no listener is called.
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// currentItem is already updated, so getCurrentItem inside onChanged returns the new
			// value.
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize((int) (itemHeight * visibleItems), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		if (viewAdapter == null) {
			return;
		}
		int half = visibleItems / 2;
		for (int i = -half - 1; i <= half + 1; i++) {
			CharSequence text = viewAdapter.getItemText(currentItem + i);
			if (text == null) {
				continue;
			}
			// The highlight goes to the row at the index, whatever the offset, unlike LoopView's
			// distance test.
			Paint paint = i == 0 ? centerPaint : outerPaint;
			// Subtracting the offset moves the rows up as the finger moves up.
			float y = centerY + i * itemHeight - scrollingOffset;
			// y is the row centre; the baseline sits half the text height below it.
			canvas.drawText(text, 0, text.length(), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollingOffset += lastY - event.getY();
			lastY = event.getY();
			// 拖过半条就换到相邻一项
			while (scrollingOffset > itemHeight / 2 && currentItem < viewAdapter.getItemsCount() - 1) {
				scrollingOffset -= itemHeight;
				setCurrentItem(currentItem + 1);
			}
			// The same for downward drags, stopping at item 0.
			while (scrollingOffset < -itemHeight / 2 && currentItem > 0) {
				scrollingOffset += itemHeight;
				setCurrentItem(currentItem - 1);
			}
			// 两端不能再拖出去
			if ((currentItem == viewAdapter.getItemsCount() - 1 && scrollingOffset > 0)
					|| (currentItem == 0 && scrollingOffset < 0)) {
				// At either end, an offset pointing beyond the data is dropped, so no empty space
				// is pulled in.
				scrollingOffset = 0;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release only drops the leftover offset. Listeners are not called here, because the
			// item already changed during the drag.
			scrollingOffset = 0;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}
}
