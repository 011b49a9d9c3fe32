/*
 * Shows a date picker that opens on the day parsed from a "yyyy-MM-dd HH:mm" string given to the
 * constructor, and writes the picked day into the caller's TextView. The constructor only stores
 * the activity and the string; each call to dateTimePicKDialog parses the string again and builds
 * a new dialog.
 */
package com.dravanix.widget.internalrepair;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框：从初始时间打开，选好后把 "yyyy-MM-dd" 写进传入的TextView。
 */
public class DateTimePickDialogUtil {
	private Activity activity;
	private String initDateTime;

	/**
	 * @param initDateTime
	 *            初始时间，格式同 SystemTime.getCurrentSystemTime2()
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	/**
	 * 弹出日期选择框
	 * 
	 * @param inputDate
	 *            显示并接收所选日期的TextView
	 */
	public void dateTimePicKDialog(final TextView inputDate) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat(SystemTime.FORMAT2, Locale.CHINA).parse(initDateTime));
		} catch (ParseException e) {
			// 解析不了就从今天开始
			e.printStackTrace();
		}
		// Calendar.MONTH is zero-based, as the dialog expects, so it is passed unchanged. Picking
		// 1 March 2016 arrives as (2016, 2, 1) and is written as "2016-03-01".
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is zero-based.
				inputDate.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
