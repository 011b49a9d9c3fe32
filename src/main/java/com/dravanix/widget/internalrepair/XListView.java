/*
 * A ListView whose measured height covers all of its rows, so an enclosing scroll container does
 * the scrolling.
 */
package com.dravanix.widget.internalrepair;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView里的ListView：按全部条目的高度测量，自己不再滚动。
 */
public class XListView extends ListView {

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size makes ListView measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Only the height spec is replaced. Integer.MAX_VALUE >> 2 fits in the 30 bits a
		// MeasureSpec size holds, which leaves the two mode bits free.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
