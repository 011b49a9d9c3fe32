/*
 * Builds the tab views for a horizontal scroll strip and highlights the tab whose index was passed
 * in at construction. It does not extend BaseAdapter, and getView ignores convertView and makes a
 * fresh TextView on every call. Moving the highlight therefore means creating a new adapter with
 * another selected index.
 */
package com.dravanix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * XHorizontalScrollView 的标签适配器：每个标签一个TextView，选中的那个高亮。
 */
public class XHorizontalTabAdapter {
	private Context context;
	private List<String> tabs;
	private int selected;

	public XHorizontalTabAdapter(Context context, List<String> tabs, int selected) {
		this.context = context;
		this.tabs = tabs;
		this.selected = selected;
	}

	public int getCount() {
		return tabs == null ? 0 : tabs.size();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = new TextView(context);
		// Padding is 12 dp horizontally and half of that vertically, e.g. 24 px and 12 px at
		// density 2.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(padding, padding / 2, padding, padding / 2);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv.setText(tabs.get(position));
		if (position == selected) {
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundColor(0xff3f88e6);
		} else {
			tv.setTextColor(Color.DKGRAY);
			tv.setBackgroundColor(Color.WHITE);
		}
		return tv;
	}
}
