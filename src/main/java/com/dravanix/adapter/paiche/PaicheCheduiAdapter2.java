/*
 * Binds PaicheTable2 records to rows of the item_paiche_chedui2 layout for a list view. A null or
 * empty list counts as zero rows, and each row keeps its looked-up TextViews in a holder stored as
 * the view tag, so recycled rows skip the lookups. Each row shows the contact person, the record
 * date, the car's plate and name, the driver and the destination.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanix.entity.paiche.PaicheTable2;
import com.dravanix.paiche.R;

import java.util.List;

/**
 * @ClassName PaicheCheduiAdapter2 调度2，执行数据展示
 */
public class PaicheCheduiAdapter2 extends BaseAdapter {

	private Context context;
	private List<PaicheTable2> list;
	private LayoutInflater inflater;

	public PaicheCheduiAdapter2(Context context, List<PaicheTable2> list) {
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

		// The position doubles as the row id, so an id follows the slot and not the record when
		// the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaicheCheduiHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_paiche_chedui2, null);
			viewHolder = new PaicheCheduiHolder();
			viewHolder.tv_contacts = (TextView) convertView
					.findViewById(R.id.tv_contacts);
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
			viewHolder.tv_driver = (TextView) convertView.findViewById(R.id.tv_driver);
			viewHolder.tv_dict = (TextView) convertView.findViewById(R.id.tv_dict);
			convertView.setTag(viewHolder);
		} else {
			// Views reaching this branch were inflated by this method, which always tags them with
			// a PaicheCheduiHolder, so the cast holds.
			viewHolder = (PaicheCheduiHolder) convertView.getTag();
		}

		viewHolder.tv_contacts.setText(list.get(position).getRecord_bm_person());
		viewHolder.tv_date.setText(list.get(position).getRecord_date());
		// Plate and name are joined by a tab, so a plate of X1 and a name of Bus give "X1", a tab,
		// then "Bus".
		viewHolder.tv_car.setText(list.get(position).getRecord_car_number() + "\t"
				+ list.get(position).getRecord_car_name());
		viewHolder.tv_driver.setText(list.get(position).getStaff_name());
		viewHolder.tv_dict.setText(list.get(position).getRecord_mdd_name());
		return convertView;
	}

	class PaicheCheduiHolder {
		TextView tv_contacts;// 联系人
		TextView tv_date;// 日期
		TextView tv_car;// 车牌号和车名
		TextView tv_dict;// 目的地
		TextView tv_driver;// 司机
	}
}
