/*
 * Typed variant of ListViewAdapter for plain string lists, with each string shown as it is.
 */
package com.dravanix.adapter;

import android.content.Context;

import java.util.List;

/**
 * 一行一个名字的列表适配器(同 ListViewAdapter)
 */
public class SimpleListViewAdapter extends ListViewAdapter {

	public SimpleListViewAdapter(Context context, List<String> list) {
		super(context, list);
	}
}
