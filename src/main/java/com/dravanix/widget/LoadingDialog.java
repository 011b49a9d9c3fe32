/*
 * Builds, entirely in its constructor, a dialog whose content is a dark rounded bar holding a
 * spinning ProgressBar and a white message. Nothing needs to be set before show(). The resource-id
 * constructor resolves the text and delegates to the String one.
 */
package com.dravanix.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravanix.paiche.R;

/**
 * 加载中对话框：转圈进度条加提示文字
 */
public class LoadingDialog extends Dialog {

	/**
	 * @param theme 对话框样式，0为默认样式R.style.dialog
	 * @param msgResId 提示文字资源id
	 */
	public LoadingDialog(Context context, int theme, int msgResId) {
		// getString throws if msgResId is not a string resource.
		this(context, theme, context.getString(msgResId));
	}

	/**
	 * @param theme 对话框样式，0为默认样式R.style.dialog
	 * @param msg 提示文字
	 */
	public LoadingDialog(Context context, int theme, String msg) {
		super(context, theme == 0 ? R.style.dialog : theme);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		GradientDrawable background = new GradientDrawable();
		// Alpha 0xCC is 204 of 255, about 80 percent opaque, so the screen behind shows through
		// slightly.
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		layout.setBackground(background);

		layout.addView(new ProgressBar(context));

		TextView tv_msg = new TextView(context);
		tv_msg.setText(msg);
		tv_msg.setTextColor(Color.WHITE);
		tv_msg.setTextSize(15);
		// Left padding only, putting 16dp between the spinner and the text.
		tv_msg.setPadding(padding, 0, 0, 0);
		layout.addView(tv_msg);

		setContentView(layout);
	}
}
