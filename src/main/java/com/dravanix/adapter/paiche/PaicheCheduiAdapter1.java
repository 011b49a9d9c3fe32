/*
 * Fills a list view with PaicheTable1 records, one row per record, built from the
 * item_paiche_chedui1 layout. getCount and getItem treat a null or empty list as zero rows, so
 * getView never runs against a null list. getView uses the view-holder pattern: a new row is
 * inflated once, its TextViews are looked up and stored in the row's tag, and a recycled row
 * reuses them. The list is kept by reference, so changes the caller makes to it appear the next
 * time rows are bound.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanix.entity.paiche.PaicheTable1;
import com.dravanix.paiche.R;

import java.util.List;

/**
 * @ClassName PaicheCheduiAdapter1
 * @Description 调度适配器
 */
public class PaicheCheduiAdapter1 extends BaseAdapter {

	private Context context;
	private List<PaicheTable1> list;
	private LayoutInflater inflater;

	public PaicheCheduiAdapter1(Context context, List<PaicheTable1> list) {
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

		// The position must be in range for the non-empty list, because List.get throws
		// IndexOutOfBoundsException otherwise.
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
			// The holder filled here is attached with setTag, so later calls for a recycled row
			// skip every findViewById lookup.
			convertView = inflater.inflate(R.layout.item_paiche_chedui1, null);
			viewHolder = new PaicheCheduiHolder();
			viewHolder.tv_contacts = (TextView) convertView
					.findViewById(R.id.tv_contacts);
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
			viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			viewHolder.tv_dict = (TextView) convertView.findViewById(R.id.tv_dict);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PaicheCheduiHolder) convertView.getTag();
		}

		// getView reads list without a null check and relies on getCount having returned a
		// positive size.
		viewHolder.tv_contacts.setText(list.get(position).getRecord_bm_person());
		viewHolder.tv_date.setText(list.get(position).getRecord_date());
		viewHolder.tv_car.setText(list.get(position).getRecord_car_typename());
		// String concatenation turns the head count into text, so a count of 3 is shown as "3人".
		viewHolder.tv_num.setText(list.get(position).getPlan_personnum() + "人");
		viewHolder.tv_dict.setText(list.get(position).getRecord_mdd_name());
		return convertView;
	}

	class PaicheCheduiHolder {
		TextView tv_contacts;// 联系人
		TextView tv_date;// 日期
		TextView tv_car;// 车型
		TextView tv_num;// 人数
		TextView tv_dict;// 目的地
	}
}
