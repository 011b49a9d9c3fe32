/*
 * Holds a single horizontal LinearLayout, since HorizontalScrollView takes one direct child, and
 * initDatas fills it with one view per adapter item. A click on a tab first calls the current-view
 * listener with its index and view, then the item-click listener. Both listeners are read at click
 * time, so they may be set before or after initDatas.
 */
package com.dravanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dravanix.adapter.XHorizontalTabAdapter;

/**
 * 可横向滚动的标签条：initDatas 用适配器的各个View重建一行标签，点击标签回调其下标。
 */
public class XHorizontalScrollView extends HorizontalScrollView {

	/**
	 * 当前标签改变的回调
	 */
	public interface CurrentViewChangeListener {
		void onCurrentViewChanged(int position, View viewIndicator);
	}

	/**
	 * 标签点击的回调
	 */
	public interface OnItemClickListener {
		void onClick(View view, int position);
	}

	private LinearLayout mContainer;
	private CurrentViewChangeListener mListener;
	private OnItemClickListener mOnClickListener;

	public XHorizontalScrollView(Context context) {
		this(context, null);
	}

	public XHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Hides only the scrollbar; dragging still scrolls.
		setHorizontalScrollBarEnabled(false);
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mContainer);
	}

	public void setCurrentViewChangeListener(CurrentViewChangeListener listener) {
		mListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnClickListener = listener;
	}

	/**
	 * 用适配器重建全部标签
	 */
	public void initDatas(XHorizontalTabAdapter adapter) {
		// Clears the old tabs so that repeated calls rebuild the row instead of appending to it.
		mContainer.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Copied to a final local so each click listener keeps its own index.
			final int position = i;
			// convertView is always null, so no view is recycled and the adapter must create each
			// one.
			View view = adapter.getView(i, null, mContainer);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onCurrentViewChanged(position, v);
					}
					if (mOnClickListener != null) {
						mOnClickListener.onClick(v, position);
					}
				}
			});
			mContainer.addView(view);
		}
	}
}
