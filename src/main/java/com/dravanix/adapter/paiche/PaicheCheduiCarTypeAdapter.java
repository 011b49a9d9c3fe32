/*
 * Lists car types from SQCarTable records with how many cars of each type remain, one
 * item_paiche_chedui_car_type row per record. A null or empty list counts as zero rows. Row views
 * are cached in a holder in the view tag. getView greys out both texts of a type that has no cars
 * left and uses the normal colour otherwise.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanix.entity.paiche.SQCarTable;
import com.dravanix.paiche.R;

import java.util.List;

public class PaicheCheduiCarTypeAdapter extends BaseAdapter {

	private Context context;
	private List<SQCarTable> list;
	private LayoutInflater inflater;

	public PaicheCheduiCarTypeAdapter(Context context, List<SQCarTable> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return (list != null && !list.isEmpty()) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return (list != null && !list.isEmpty()) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		return (list != null && !list.isEmpty()) ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListVeiwHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_paiche_chedui_car_type, null);
			viewHolder = new ListVeiwHolder();
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ListVeiwHolder) convertView.getTag();
		}
		viewHolder.tv_name.setText(list.get(position).getType_name());
		// The count goes into the text, so a cnt of 2 shows "剩余2辆车".
		int cnt = list.get(position).getCnt();
		viewHolder.tv_num.setText("剩余" + cnt + "辆车");
		// A cnt of 0, or a negative one, turns both texts grey. Any positive cnt, such as 2, sets
		// them back to the normal colour. Both branches set a colour, so a recycled grey row is
		// reset.
		if (cnt <= 0) {
			viewHolder.tv_name.setTextColor(context.getResources().getColor(
					R.color.color_font_gray));
			viewHolder.tv_num.setTextColor(context.getResources().getColor(
					R.color.color_font_gray));
		} else {
			viewHolder.tv_name.setTextColor(context.getResources().getColor(
					R.color.color_font_normal));
			viewHolder.tv_num.setTextColor(context.getResources().getColor(
					R.color.color_font_normal));
		}

		return convertView;
	}

	/**
	 * Holds the two TextViews of a row, which getView stores as the view tag.
	 */
	public class ListVeiwHolder {
		public TextView tv_name;
		public TextView tv_num;
	}
}
