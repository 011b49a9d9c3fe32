/*
 * Lists driver trip records from DriverTable in item_paiche_driver_sign rows. Each row shows
 * contact person, planned date, car plate, driver, destination and a text label for the record
 * state. A null or empty list counts as zero rows, and row views are kept in a holder in the view
 * tag for reuse.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravanix.entity.paiche.DriverTable;
import com.dravanix.paiche.R;

import java.util.List;

/**
 * @ClassName PaicheDriverSignAdapter 司机出车签收
 */
public class PaicheDriverSignAdapter extends BaseAdapter {

	private Context context;
	private List<DriverTable> list;
	private LayoutInflater inflater;

	public PaicheDriverSignAdapter(Context context, List<DriverTable> list) {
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

		// The position is used as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PaicheDriverSignHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_paiche_driver_sign, null);
			viewHolder = new PaicheDriverSignHolder();
			viewHolder.tv_contacts = (TextView) convertView
					.findViewById(R.id.tv_contacts);
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.tv_car = (TextView) convertView.findViewById(R.id.tv_car);
			viewHolder.tv_driver = (TextView) convertView.findViewById(R.id.tv_driver);
			viewHolder.tv_dict = (TextView) convertView.findViewById(R.id.tv_dict);
			viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PaicheDriverSignHolder) convertView.getTag();
		}

		viewHolder.tv_contacts.setText(list.get(position).getRecord_bm_person());
		// This row shows the planned date, and the car is given by its plate number alone.
		viewHolder.tv_date.setText(list.get(position).getPlan_date());
		viewHolder.tv_car.setText(list.get(position).getRecord_car_number());
		viewHolder.tv_driver.setText(list.get(position).getStaff_name());
		viewHolder.tv_dict.setText(list.get(position).getRecord_mdd_name());
		// The state covers the whole request life cycle: 0 not reviewed, 1 not dispatched, 2 not
		// signed for, 3 signed for, 4 trip started, 5 paused, 6 trip ended, 21 refused by the
		// department manager, 22 trip cancelled. For example, a record in state 3 shows "已签收".
		int state = list.get(position).getRecord_state();
		switch (state) {
		case 0:
			viewHolder.tv_state.setText("未批阅");
			break;
		case 1:
			viewHolder.tv_state.setText("未派车");
			break;
		case 2:
			viewHolder.tv_state.setText("未签收");
			break;
		case 3:
			viewHolder.tv_state.setText("已签收");
			break;
		case 4:
			viewHolder.tv_state.setText("开始行程");
			break;
		case 5:
			viewHolder.tv_state.setText("暂停中");
			break;
		case 6:
			viewHolder.tv_state.setText("结束行程");
			break;
		case 21:
			viewHolder.tv_state.setText("部门经理拒绝");
			break;
		case 22:
			viewHolder.tv_state.setText("取消行程");
			break;

		// A state outside these values writes no label, so tv_state keeps its previous text.
		default:
			break;
		}
		return convertView;
	}

	/**
	 * The fields are private, but the enclosing adapter can still read and write them because Java
	 * gives an outer class access to its inner class's private members.
	 */
	class PaicheDriverSignHolder {
		private TextView tv_contacts;// 联系人
		private TextView tv_date;// 计划时间
		private TextView tv_car;// 车辆信息
		private TextView tv_dict;// 目的地
		private TextView tv_driver;// 司机
		private TextView tv_state;// 申请状态
	}
}
