/*
 * Shows any list as single-line text rows built in code, and subclasses choose the row text.
 * getView builds a padded TextView once per recycled row. After that it only swaps the row's text,
 * which comes from getItemText; by default that is the element turned into a string.
 */
package com.dravanix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 一行一段文字的列表适配器；行视图在代码里生成(带内边距的TextView)。
 * 默认显示元素的 toString()，子类可重写 getItemText。
 */
public class ListViewAdapter extends BaseAdapter {
	private Context context;
	private List<?> list;

	public ListViewAdapter(Context context, List<?> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 该行显示的文字
	 */
	protected String getItemText(int position) {
		return String.valueOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			// 12 dp in pixels, truncated by the int cast: at density 1.5 this gives 18 px, and at
			// 2.625 it gives 31 px.
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setTextColor(Color.BLACK);
		}
		tv.setText(getItemText(position));
		return tv;
	}
}
