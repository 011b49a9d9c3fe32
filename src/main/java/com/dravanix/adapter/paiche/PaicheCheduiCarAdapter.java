/*
 * Shows cars in a list view, one row from item_paiche_chedui_car per PaicheCarTable record, with
 * plate number, car name and a bracketed state label. A null or empty list counts as zero rows,
 * and the looked-up TextViews are kept in a holder in the view tag. getView writes tv_state on
 * every path of its switch, so a recycled row always has its label replaced.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanix.entity.paiche.PaicheCarTable;
import com.dravanix.paiche.R;

import java.util.List;

public class PaicheCheduiCarAdapter extends BaseAdapter {

	private Context context;
	private List<PaicheCarTable> list;
	private LayoutInflater inflater;

	public PaicheCheduiCarAdapter(Context context, List<PaicheCarTable> list) {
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

		// Returns the position as the id for a non-empty list, and 0 when the list is null or
		// empty.
		return (list != null && !list.isEmpty()) ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaicheCheduiCarHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_paiche_chedui_car, null);
			viewHolder = new PaicheCheduiCarHolder();
			viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PaicheCheduiCarHolder) convertView.getTag();
		}

		viewHolder.tv_num.setText(list.get(position).getCar_number());
		viewHolder.tv_name.setText(list.get(position).getCar_name());
		// The switch maps 0 to idle, 3 to having a task but not yet departed, 5 to task paused and
		// 100 to out on a trip. For example, a car in state 5 shows "(任务暂停中)".
		int state = list.get(position).getRecord_state();
		switch (state) {
		case 0:
			viewHolder.tv_state.setText("(空闲)");
			break;
		case 3:
			viewHolder.tv_state.setText("(有任务未出车)");
			break;
		case 5:
			viewHolder.tv_state.setText("(任务暂停中)");
			break;
		case 100:
			viewHolder.tv_state.setText("(出车中)");
			break;

		// A state not listed above shows no label.
		default:
			viewHolder.tv_state.setText("");
			break;
		}
		return convertView;
	}

	/**
	 * This holder is public with public fields, but it is only created and read inside getView.
	 */
	public class PaicheCheduiCarHolder {
		public TextView tv_num;
		public TextView tv_name;
		public TextView tv_state;
	}
}
