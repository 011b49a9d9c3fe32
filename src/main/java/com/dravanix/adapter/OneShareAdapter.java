/*
 * Fills a share dialog's grid with one icon-and-caption cell for each drawable id the caller
 * gives. Each cell's view is inflated once, and its image and caption views are kept in an
 * ImageTextView stored as the view's tag. Later calls only rebind the icon and caption for the
 * position.
 */
package com.dravanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanix.paiche.R;

/**
 * 分享对话框的网格适配器：每格一个分享图标，下面一行文字。
 * 下标 0 = 微信好友，1 = 朋友圈(与调用方的点击下标对应)
 */
public class OneShareAdapter extends BaseAdapter {
	/**
	 * Captions are taken by position, so the drawable array must list its icons in this order and
	 * have no more than two entries.
	 */
	private static final String[] DESCS = { "微信好友", "朋友圈" };

	private LayoutInflater inflater;
	private int[] drawableIds;

	public OneShareAdapter(Context context, int[] drawableIds) {
		inflater = LayoutInflater.from(context);
		this.drawableIds = drawableIds;
	}

	@Override
	public int getCount() {
		return drawableIds.length;
	}

	@Override
	public Object getItem(int position) {
		return drawableIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextView holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.image_item, null);
			holder = new ImageTextView();
			holder.setImage((ImageView) convertView.findViewById(R.id.image_src));
			holder.setDesc((TextView) convertView.findViewById(R.id.image_desc));
			convertView.setTag(holder);
		} else {
			holder = (ImageTextView) convertView.getTag();
		}
		holder.getImage().setImageResource(drawableIds[position]);
		holder.getDesc().setText(DESCS[position]);
		return convertView;
	}
}
