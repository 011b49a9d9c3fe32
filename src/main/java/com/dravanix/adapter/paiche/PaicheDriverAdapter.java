/*
 * Lists drivers from DriverTable records in item_paiche_driver rows, each with the driver's name,
 * a bracketed state label and a phone icon. A null or empty list counts as zero rows. Row views
 * are cached in a holder in the view tag. On every bind, getView resets the colours, writes a
 * label for the known states, greys out drivers who are on a trip, and sets the phone icon's click
 * listener. Tapping the icon opens the dialer for that driver, or shows a toast when no number is
 * stored.
 */
package com.dravanix.adapter.paiche;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanix.entity.paiche.DriverTable;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;

import java.util.List;

/**
 * @ClassName PaicheDriverAdapter 司机信息列表
 */
public class PaicheDriverAdapter extends BaseAdapter {

	private Context context;
	private List<DriverTable> list;
	private LayoutInflater inflater;

	public PaicheDriverAdapter(Context context, List<DriverTable> list) {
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

		// Returns the position as the id for a non-empty list, and 0 otherwise.
		return (list != null && !list.isEmpty()) ? position : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PaicheCheduiDriverHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_paiche_driver, null);
			viewHolder = new PaicheCheduiDriverHolder();
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.img_phone = (ImageView) convertView
					.findViewById(R.id.img_phone);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PaicheCheduiDriverHolder) convertView.getTag();
		}

		viewHolder.tv_name.setText(list.get(position).getStaff_name());
		int state = list.get(position).getRecord_state();
		// 复用的行可能仍是灰色，先恢复正常颜色
		viewHolder.tv_name.setTextColor(context.getResources().getColor(
				R.color.color_font_normal));
		viewHolder.tv_state.setTextColor(context.getResources().getColor(
				R.color.color_font_normal));
		// States 0, 3 and 5 only set a label. For any state not listed, tv_state keeps whatever
		// text it had.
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
		// Only state 100 greys out the name and the label, overriding the normal colours set just
		// above, so a driver out on a trip stands out.
		case 100:
			viewHolder.tv_name.setTextColor(context.getResources().getColor(
					R.color.color_font_gray));
			viewHolder.tv_state.setTextColor(context.getResources().getColor(
					R.color.color_font_gray));
			viewHolder.tv_state.setText("(出车中)");
			break;

		default:
			break;
		}
		// A new listener is set on every bind and replaces the old one, so a recycled row dials
		// the driver it now shows. The final position is captured for the click.
		viewHolder.img_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number is read when the icon is clicked, not when the row is bound, so it
				// reflects the list contents at click time.
				String phone = list.get(position).getMobile_phone();
				// TextUtils.isEmpty treats both null and "" as no number.
				if (TextUtils.isEmpty(phone)) {
					UIUtil.doToast("暂无电话");
				} else {
					// 打开拨号界面
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + phone));
					// ACTION_DIAL only fills in the dialer and places no call. The new-task flag
					// is needed because startActivity is called on a Context that may not be an
					// Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	public class PaicheCheduiDriverHolder {
		TextView tv_name;
		TextView tv_state;
		ImageView img_phone;
	}
}
