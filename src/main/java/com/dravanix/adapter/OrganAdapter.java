/*
 * Shows a department list as text rows, with each row's text taken from the department's name
 * instead of the element's string form.
 */
package com.dravanix.adapter;

import android.content.Context;

import com.dravanix.entity.OrganTable;

import java.util.List;

/**
 * 部门列表适配器：一行一个部门名称，行号与列表下标一致
 */
public class OrganAdapter extends ListViewAdapter {

	public OrganAdapter(Context context, List<OrganTable> list) {
		super(context, list);
	}

	@Override
	protected String getItemText(int position) {
		return ((OrganTable) getItem(position)).getOrgan_name();
	}
}
