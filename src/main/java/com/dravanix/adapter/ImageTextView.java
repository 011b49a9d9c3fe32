/*
 * Holds the image and caption views of one grid cell, so a recycled cell can be refilled without
 * looking up its children again.
 */
package com.dravanix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片加说明的行的ViewHolder
 */
public class ImageTextView {
	private ImageView image;
	private TextView desc;

	public ImageView getImage() {
		return image;
	}

	public void setImage(ImageView image) {
		this.image = image;
	}

	public TextView getDesc() {
		return desc;
	}

	public void setDesc(TextView desc) {
		this.desc = desc;
	}
}
