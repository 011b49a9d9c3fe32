/*
 * Lists approval records as rows showing date, destination name, headcount and a state text.
 * getCount and getItem treat a null or empty list as having no rows. getView inflates the row
 * layout once per recycled view, caches its four text views in a PaicheShenpiHolder tag, and then
 * fills them from the record at the position.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanix.entity.paiche.SPTable;
import com.dravanix.paiche.R;

import java.util.List;

/**
 * 
 * 派车审批的adapter(与PaicheShenqingAdapter同一行布局)
 */
public class PaicheShenpiAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<SPTable> list;

	public PaicheShenpiAdapter(Context context, List<SPTable> list) {
		super();
		this.context = context;
		this.list = list;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return null != list && !list.isEmpty() ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null != list && !list.isEmpty() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PaicheShenpiHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_paiche_shenqing, null);
			holder = new PaicheShenpiHolder();

			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_dict = (TextView) convertView.findViewById(R.id.tv_dict);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);

			convertView.setTag(holder);
		} else {
			holder = (PaicheShenpiHolder) convertView.getTag();
		}

		// Reads from the list directly rather than through getItem, so it relies on getCount
		// having kept the position within range.
		holder.tv_date.setText(list.get(position).getRecord_date());
		holder.tv_dict.setText(list.get(position).getRecord_mdd_name());
		holder.tv_num.setText(list.get(position).getPlan_personnum() + "人");
		// When the record's cnt is above 1 (e.g. 3), the state column shows 查看全部 instead of a
		// single workflow state.
		if (list.get(position).getCnt() > 1) {
			holder.tv_state.setText("查看全部");
		} else {
			holder.tv_state.setText(list.get(position).getWf_display());
		}
		return convertView;
	}

	/**
	 * Cached child views of one row, attached to the row view as its tag.
	 */
	class PaicheShenpiHolder {
		TextView tv_date;
		TextView tv_dict;
		TextView tv_num;
		TextView tv_state;
	}
}
