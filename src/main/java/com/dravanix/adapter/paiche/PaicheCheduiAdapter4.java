/*
 * Binds PaicheTable4 records to rows of the item_paiche_chedui4 layout for a list view. A null or
 * empty list counts as zero rows. Each row holds two blocks, one for an ended trip and one for a
 * cancelled trip, and getView picks which block is visible from the record state. Both blocks'
 * date fields are filled on every bind, whatever the state. As in the other adapters, the row
 * views are kept in a holder in the view tag for reuse.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanix.entity.paiche.PaicheTable4;
import com.dravanix.paiche.R;

import java.util.List;

/**
 * @Description 调度4，结束和取消数据展示
 */
public class PaicheCheduiAdapter4 extends BaseAdapter {

	private Context context;
	private List<PaicheTable4> list;
	private LayoutInflater inflater;

	public PaicheCheduiAdapter4(Context context, List<PaicheTable4> list) {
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

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaicheCheduiHolder viewHolder = null;
		if (convertView == null) {
			// The holder gets both LinearLayout blocks as well as the TextViews, so the visibility
			// switch below can reach them on recycled rows without a new lookup.
			convertView = inflater.inflate(R.layout.item_paiche_chedui4, null);
			viewHolder = new PaicheCheduiHolder();
			viewHolder.ll_end = (LinearLayout) convertView.findViewById(R.id.ll_end);
			viewHolder.ll_cancel = (LinearLayout) convertView
					.findViewById(R.id.ll_cancel);
			viewHolder.tv_contacts = (TextView) convertView
					.findViewById(R.id.tv_contacts);
			viewHolder.tv_endDate = (TextView) convertView
					.findViewById(R.id.tv_endDate);
			viewHolder.tv_cancelDate = (TextView) convertView
					.findViewById(R.id.tv_cancelDate);
			viewHolder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
			viewHolder.tv_driver = (TextView) convertView.findViewById(R.id.tv_driver);
			viewHolder.tv_dict = (TextView) convertView.findViewById(R.id.tv_dict);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PaicheCheduiHolder) convertView.getTag();
		}
		// State 6 shows the end block and state 22 shows the cancel block, and any other state
		// hides both. Each branch sets VISIBLE or GONE, so a recycled row never keeps the
		// visibility of the row it showed before.
		int state = list.get(position).getRecord_state();
		if (6 == state) {
			viewHolder.ll_end.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ll_end.setVisibility(View.GONE);
		}
		if (22 == state) {
			viewHolder.ll_cancel.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ll_cancel.setVisibility(View.GONE);
		}

		viewHolder.tv_contacts.setText(list.get(position).getRecord_bm_person());
		// Concatenating with "" turns the end date into text whatever its type. The same is done
		// for the cancel date below.
		viewHolder.tv_endDate.setText(list.get(position).getEnd_date() + "");
		// The cancel date is written even when the cancel block is hidden, so switching visibility
		// alone is enough when a row is reused for a record in another state.
		viewHolder.tv_cancelDate.setText(list.get(position)
				.getRecord_driver_canceldate() + "");
		// Plate and car name are joined with a tab.
		viewHolder.tv_car.setText(list.get(position).getRecord_car_number() + "\t"
				+ list.get(position).getRecord_car_name());
		viewHolder.tv_driver.setText(list.get(position).getStaff_name());
		viewHolder.tv_dict.setText(list.get(position).getRecord_mdd_name());
		return convertView;
	}

	class PaicheCheduiHolder {
		TextView tv_contacts;// 联系人
		TextView tv_endDate;// 结束时间
		TextView tv_cancelDate;// 取消时间
		TextView tv_car;// 车牌号和车名
		TextView tv_dict;// 目的地
		TextView tv_driver;// 司机

		/**
		 * ll_end is shown only for state 6, and ll_cancel only for state 22.
		 */
		LinearLayout ll_end;
		LinearLayout ll_cancel;
	}
}
