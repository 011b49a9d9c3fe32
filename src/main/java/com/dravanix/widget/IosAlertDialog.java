/*
 * Lays out an iOS-style alert in code: a white rounded card with an optional title, message, text
 * field and up to two buttons below a hairline. builder() creates every view, so calling any
 * setter or show() before it throws NullPointerException. The text setters and button setters only
 * store text and raise flags, and show() turns those flags into visibility before opening the
 * Dialog. The text field is the exception: its visibility changes at once.
 */
package com.dravanix.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanix.paiche.R;

/**
 * 仿iOS风格的提示框：标题、内容、输入框，以及确定/取消按钮。
 * 用法：new IosAlertDialog(act).builder()，设置后show()。点击按钮先关闭对话框再回调。
 */
public class IosAlertDialog {
	/**
	 * Opaque ARGB colors, alpha byte 0xFF, so neither the button text nor the lines are
	 * translucent.
	 */
	private static final int COLOR_BUTTON = 0xFF037BFF;
	private static final int COLOR_LINE = 0xFFD5D5D5;

	private Context context;
	/**
	 * Pixels per dp, read once from the activity; dp() multiplies by it.
	 */
	private float density;
	private Dialog dialog;
	private TextView txt_title;
	private TextView txt_msg;
	private EditText edit_content;
	private TextView btn_neg;
	private TextView btn_pos;
	private View line_btn;
	/**
	 * Collected by the setters and applied only in show(), so the views' visibility does not
	 * change while the dialog is being configured.
	 */
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showNegBtn = false;
	private boolean showPosBtn = false;

	public IosAlertDialog(Activity act) {
		this.context = act;
		this.density = act.getResources().getDisplayMetrics().density;
	}

	public IosAlertDialog builder() {
		// 15dp spacing for text padding, the edit margins and the divider's top margin; at density
		// 2.0 it is 30 px.
		int padding = dp(15);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(dp(8));
		layout.setBackground(background);

		txt_title = new TextView(context);
		txt_title.setGravity(Gravity.CENTER);
		txt_title.setTextColor(Color.BLACK);
		txt_title.setTextSize(18);
		txt_title.setTypeface(Typeface.DEFAULT_BOLD);
		txt_title.setPadding(padding, padding, padding, 0);
		// Starts hidden, and show() reveals it only if setTitle was called.
		txt_title.setVisibility(View.GONE);
		layout.addView(txt_title, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		txt_msg = new TextView(context);
		txt_msg.setGravity(Gravity.CENTER);
		txt_msg.setTextColor(Color.BLACK);
		txt_msg.setTextSize(16);
		txt_msg.setPadding(padding, padding, padding, 0);
		txt_msg.setVisibility(View.GONE);
		layout.addView(txt_msg, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		edit_content = new EditText(context);
		edit_content.setTextSize(16);
		// Only setIsShowEditText changes this; show() leaves it as it was set.
		edit_content.setVisibility(View.GONE);
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		editParams.setMargins(padding, padding, padding, 0);
		layout.addView(edit_content, editParams);

		View line = new View(context);
		line.setBackgroundColor(COLOR_LINE);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
		lineParams.topMargin = padding;
		layout.addView(line, lineParams);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		btn_neg = createButton();
		// Zero width with weight 1 lets the buttons split the row equally; when one is GONE,
		// LinearLayout skips it and the other fills the row.
		buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, dp(43), 1));
		line_btn = new View(context);
		line_btn.setBackgroundColor(COLOR_LINE);
		line_btn.setVisibility(View.GONE);
		buttons.addView(line_btn, new LinearLayout.LayoutParams(1, dp(43)));
		btn_pos = createButton();
		buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, dp(43), 1));
		layout.addView(buttons, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog = new Dialog(context, R.style.dialog);
		// 宽度为屏幕的85%
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
		// Width example: a 1080 px wide screen gives 918 px; the height wraps the content.
		dialog.setContentView(layout, new ViewGroup.LayoutParams(width,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	private TextView createButton() {
		TextView button = new TextView(context);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(COLOR_BUTTON);
		button.setTextSize(16);
		button.setVisibility(View.GONE);
		return button;
	}

	/**
	 * The cast truncates: at density 1.5, dp(15) gives 22 px and dp(43) gives 64 px.
	 */
	private int dp(int value) {
		return (int) (value * density);
	}

	public void setTitle(String title) {
		showTitle = true;
		txt_title.setText(title);
	}

	public void setMsg(String msg) {
		showMsg = true;
		txt_msg.setText(msg);
	}

	/**
	 * resId must name a string resource, or getString throws Resources.NotFoundException.
	 */
	public void setMsg(int resId) {
		setMsg(context.getString(resId));
	}

	public void setMsg(String msg, int gravity) {
		setMsg(msg);
		// Replaces the CENTER gravity set in builder(), for example with Gravity.LEFT for long
		// text.
		txt_msg.setGravity(gravity);
	}

	public void setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
	}

	/**
	 * Acts at once, unlike the title, message and button setters, whose effect waits for show().
	 */
	public void setIsShowEditText(boolean isShow) {
		edit_content.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setIsShowMsg(boolean isShow) {
		// Can hide a message already set, because show() reads this flag; a later setMsg sets it
		// back to true.
		showMsg = isShow;
	}

	public void setEditTextContent(String content) {
		edit_content.setText(content);
	}

	public String getEditTextContent() {
		// Reads the field even while it is hidden.
		return edit_content.getText().toString();
	}

	/** 确定按钮，再次设置会替换前一次的文字和事件 */
	public void setPositiveButton(String text, final View.OnClickListener listener) {
		showPosBtn = true;
		btn_pos.setText(text);
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// A null listener makes the button just close the dialog.
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	/** 取消按钮，再次设置会替换前一次的文字和事件 */
	public void setNegativeButton(String text, final View.OnClickListener listener) {
		showNegBtn = true;
		btn_neg.setText(text);
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	public void show() {
		txt_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		txt_msg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
		btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
		btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
		// The divider shows only when both buttons do, so a lone button has no stray line beside
		// it.
		line_btn.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
		// Calling show() again reapplies the flags, so setters used between two shows take effect.
		dialog.show();
	}
}
