/*
 * Static helpers that build, configure and show modal dialogs in a single call. They cover plain
 * AlertDialogs for alert, confirm, prompt and single or multi choice, the platform date and time
 * pickers, IosAlertDialog variants, and plain Dialogs inflated from custom layouts and sized to
 * 75% of the screen width. The user's answer comes back through one of the nested listener
 * interfaces; some methods also return the dialog itself. Overloads that take a resource id
 * resolve the string and delegate to the String overload. The only shared state is the static
 * isfirst flag, which is used by the date-then-time picker.
 */
package com.dravanix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dravanix.paiche.R;
import com.dravanix.widget.IosAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 消息显示工具类
 * 
 */
public final class DialogUtil {
	/**
	 * Private constructor: the class only holds static methods and is never instantiated.
	 */
	private DialogUtil() {}
	
	/**
	 * 弹出提示框
	 * 
	 * @param context
	 * @param msg
	 */
	public static void alert(Context context, String msg) {
		// Passes a null listener, so the button only closes the dialog.
		alert(context, msg, null);
	}

	/**
	 * 弹出提示框
	 * 
	 * @param context
	 * @param resID
	 */
	public static void alert(Context context, int resID) {
		alert(context, resID, null);
	}
	
	/**
	 * 弹出提示框
	 * 
	 * @param context
	 * @param msgId
	 * @param yesClick
	 */
	public static void alert(Context context, int msgId, final DialogInterface.OnClickListener yesClick) {
		// Resolves the text through the application context's resources, then delegates so both
		// overloads build the same dialog.
		String msg = context.getApplicationContext().getResources().getString(msgId);
		alert(context, msg, yesClick);
	}

	/**
	 * 弹出提示框
	 * 
	 * @param context
	 * @param msg
	 * @param yesClick
	 */
	public static void alert(Context context, String msg, final DialogInterface.OnClickListener yesClick) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		// Not cancelable, so the back key does not close it; the only way out is the positive
		// button. A null yesClick still dismisses the dialog on press.
		dialogBuilder.setMessage(msg).setPositiveButton("确  定", yesClick).setCancelable(false).setTitle(R.string.dialog_sysprompt);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		dialogBuilder.create().show();;
	}

	
	/**
	 * 弹出确认框
	 * 
	 * @param context
	 * @param msgId
	 * @param listener
	 */
	public static void confirm(Context context, int msgId, final ConfirmListener listener) {
		// Same resource lookup as the int alert overload, then delegates to the String form.
		String msg = context.getApplicationContext().getResources().getString(msgId);
		confirm(context, msg, listener);
	}
	
	/**
	 * 弹出确认框
	 * 
	 * @param context
	 * @param msg
	 * @param listener
	 */
	public static void confirm(Context context, String msg, final ConfirmListener listener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage(msg).
		setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// listener is called without a null check here and in the other two callbacks, so
				// callers must pass a non-null ConfirmListener.
				listener.yes();
			}
		}).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
			// A cancel from the back key or an outside touch is reported as no(), so callers get
			// the same signal as from the negative button.
			public void onCancel(DialogInterface dialog) {
				listener.no();
			}
		}).setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.no();
			}
		}).setTitle("系统提示");
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.create().show();
	}
	
	/**
	 * Callback for confirm: yes() on the positive button; no() on the negative button or on
	 * cancel.
	 */
	public static interface ConfirmListener {
		void yes();
		void no();
	}
	
	
	/**
	 * 弹出输入框
	 * 
	 * @param context
	 * @param msgId
	 * @param defaultValue
	 * @param listener
	 */
	public static void prompt(Context context, int msgId, String defaultValue, final PromptListener listener) {
		// Resolves the message resource and delegates to the String prompt.
		String msg = context.getApplicationContext().getResources().getString(msgId);
		prompt(context, msg, defaultValue, listener);
	}
	
	/**
	 * 弹出输入框
	 * 
	 * @param context
	 * @param msg
	 * @param defaultValue
	 * @param listener
	 */
	public static void prompt(Context context, String msg, String defaultValue, final PromptListener listener) {
		// A new EditText is created for each call and captured by the positive-button listener,
		// which reads its text only when the button is pressed.
		final EditText et = new EditText(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		et.setLayoutParams(params);
		et.setText(defaultValue);
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage(msg).
		setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Reads the text at click time, so the value includes the user's edits; an
				// untouched field yields defaultValue.
				String value = et.getText().toString();
				listener.yes(value);
			}
		}).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				// Cancel and the negative button both end in no(), and neither passes the text.
				listener.no();
			}
		}).setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.no();
			}
		}).setTitle(R.string.dialog_sysprompt).setView(et);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.create().show();
	}
	
	/**
	 * Callback for prompt: yes(value) carries the EditText content, and no() covers both the
	 * negative button and cancel.
	 */
	public static interface PromptListener {
		void yes(String value);
		void no();
	}
	
	
	/**
	 * 选择控件
	 * @param context
	 * @param title
	 * @param defaultItem
	 * @param itemsId
	 * @param listener
	 */
	public static void select(Context context, final String title, final int defaultItem, final int itemsId, final SelectItemListener listener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		
		// The string array is loaded once, and the click handler indexes into it with the position
		// the dialog reports.
		final String[] arrays = context.getApplicationContext().getResources().getStringArray(itemsId);  
		// defaultItem is the pre-checked row; -1 leaves no row checked. A single tap both reports
		// the row and dismisses the dialog, so there is no confirm button.
		dialogBuilder.setSingleChoiceItems(arrays, defaultItem, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String value = arrays[which];
				if (listener != null) listener.select(which, value);
				dialog.dismiss();
			}
		}).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				// Cancel is reported through no(). Unlike confirm and prompt, a null listener is
				// allowed here and is simply skipped.
				if (listener != null) listener.no();
			}
		}).setTitle(title);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		
		dialogBuilder.create().show();
	}
	
	/**
	 * 选择控件
	 * @param context
	 * @param title
	 * @param defaultItem
	 * @param items
	 * @param listener
	 */
	public static void select(Context context, final String title, final int defaultItem, final String[] items, final SelectItemListener listener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);;
		
		// Same flow as the resource-array overload, but the caller's array is used directly for
		// the labels and for the value handed to select.
		dialogBuilder.setSingleChoiceItems(items, defaultItem, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String value = items[which];
				if (listener != null) listener.select(which, value);
				dialog.dismiss();
			}
		}).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				if (listener != null) listener.no();
			}
		}).setTitle(title);
		// This later call replaces the setCancelable(true) above, so the back key does not close
		// this dialog. It closes when a row is tapped, and the cancel listener is not reached
		// through the back key.
		dialogBuilder.setCancelable(false);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		
		dialogBuilder.create().show();
	}
	
	/**
	 * Callback for select: index is the tapped position in the item array, and value is the label
	 * at that position.
	 */
	public static interface SelectItemListener {
		void select(int index, String value);
		void no();
	}
	
	/**
	 * 日期选择控件
	 * @param context
	 * @param listener
	 */
	public static void selectDate(Context context, final SelectDateListener listener) {
		// The picker opens on today's date as given by the default Calendar.
		Calendar c = Calendar.getInstance();
		
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			// monthOfYear from the picker is zero-based. The listener receives monthOfYear + 1,
			// and the text form uses the same one-based month.
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				String yearString = year + "";
				String monthString = (monthOfYear + 1) + "";
				String dayString = dayOfMonth + "";
				// The test uses the zero-based value, so months 1 to 9 get a leading zero:
				// monthOfYear 2 becomes "03", while monthOfYear 9 becomes "10" unchanged.
				if (monthOfYear < 9) {
					monthString = "0" + (monthOfYear + 1);
				}
				if (dayOfMonth < 10) {
					dayString = "0" + dayOfMonth;
				}
				// The text form is year-month-day with a fixed midnight time; month index 2 and
				// day 5 give "-03-05 00:00:00" after the year.
				listener.select(year, monthOfYear + 1, dayOfMonth, yearString + "-" + monthString + "-" + dayString + " 00:00:00");
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// Not cancelable and not closed by an outside touch. SelectDateListener has no cancel
		// method, so a dismissal without a set date reports nothing.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * dayOfMonth is as given by the picker. monthOfYear is already shifted to one-based by every
	 * caller in this class, unlike the picker's own argument. dateTime is the formatted text.
	 */
	public static interface SelectDateListener {
		void select(int year, int monthOfYear, int dayOfMonth, String dateTime);
	}
	
	/**
	 * 时间选择控件
	 * @param context
	 * @param listener
	 */
	public static void selectTime(Context context, final SelectTimeListener listener) {
		Calendar c = Calendar.getInstance();
		// The final argument true opens the picker in 24-hour mode, starting at the current hour
		// and minute.
		TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				String hourOfDayString = hourOfDay + "";
				String minuteString = minute + "";
				// Both parts are padded to two digits; hour 9 and minute 5 give "09:05", and hour
				// 14 minute 30 gives "14:30".
				if (hourOfDay < 10) {
					hourOfDayString = "0" + hourOfDay;
				}
				if (minute <= 9) {
					minuteString = "0" + minute;
				}
				String timeString = hourOfDayString + ":" + minuteString;
				listener.select(hourOfDay, minute, timeString);
			}
		}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		
		// As with the date picker, the dialog can only be left through its own buttons, and no
		// callback exists for leaving without a choice.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Callback for selectTime: the raw hour (0 to 23) and minute, plus the "HH:mm" text.
	 */
	public static interface SelectTimeListener {
		void select(int hourOfDay, int minute, String timeString);
	}
	// 日期选完后只弹出一次时间选择
	static boolean isfirst;
	/**
	 * 日期时间选择控件
	 * @param context
	 * @param listener
	 */
	public static void selectTime(final Context context, final SelectDateListener listener) {
		// Reset before each showing so the new date dialog's first callback opens the time picker.
		// Because the flag is static, every call of this method shares it.
		isfirst=true;
		Calendar c = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
				// Only the first onDateSet after the reset opens a time picker; any later
				// invocation is ignored until the method is called again.
				if(isfirst){
					isfirst=false;
					final String yearString = year + "";
					String monthString = "";
					// Same zero-based month padding as selectDate: monthOfYear 0 gives "01" and 11
					// gives "12".
					if (monthOfYear < 9) {
						monthString = "0" + (monthOfYear + 1);
					}else{
						monthString=(monthOfYear+1)+"";
					}
					String dayString = "";
					if (dayOfMonth < 10) {
						dayString = "0" + dayOfMonth;
					}else{
						dayString=dayOfMonth+"";
					}
					// Copies into final locals so the nested time listener can capture the
					// formatted parts.
					final String monthString1 = monthString;
					final String dayString1 = dayString;
					// The time picker opens only after a date is set, so the listener fires once,
					// with date and time combined.
					TimePickerDialog timedialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							String hourOfDayString = hourOfDay + "";
							String minuteString = minute + "";
							if (hourOfDay < 10) {
								hourOfDayString = "0" + hourOfDay;
							}
							if (minute < 10) {
								minuteString = "0" + minute;
							}
							// The result is "year-MM-dd HH:mm:00" with seconds fixed at zero;
							// month index 2, day 5, hour 9, minute 5 gives "-03-05 09:05:00" after
							// the year. The reported month is one-based.
							listener.select(year, monthOfYear + 1, dayOfMonth, yearString + "-" + monthString1 + "-" + dayString1 + " "+hourOfDayString+":"+minuteString+":00");
						}
					}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
					// Neither dialog in the chain can be cancelled by back or an outside touch.
					timedialog.setCancelable(false);
					timedialog.setCanceledOnTouchOutside(false);
					timedialog.show();
				}
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 多选择控件
	 * @param context
	 * @param title
	 * @param items
	 * @param checkedItems
	 * @param listener
	 */
	public static void muilSelect(Context context, final String title, final String[] items, final boolean[] checkedItems, final MultiSelectListener listener) {
		// These two lists are the running result. They are filled from checkedItems and then
		// changed on every toggle, so their order follows tap order, not item order.
		final List<Integer> indexList = new ArrayList<Integer>();
		final List<String> strList = new ArrayList<String>();
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);;
		
		// Seeds the result lists from checkedItems, so an item already checked counts as selected
		// even if never tapped. checkedItems must be no longer than items, or items[i] throws.
		for (int i = 0; i < checkedItems.length; i++) {
			if (checkedItems[i]) {
				strList.add(items[i]);
				indexList.add(i);
			}
		}
		dialogBuilder.setMultiChoiceItems(items, checkedItems,
				new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface dialog, int which,boolean isChecked) {
						if (isChecked) {
							// Appends on check: with row 1 pre-checked, checking row 0 makes
							// indexList [1, 0].
							strList.add(items[which]);
							indexList.add(which);
						} else {
							// Removes the first equal string, so with duplicate labels the first
							// matching entry is removed, which may not be the tapped one.
							strList.remove(items[which]);
							// Boxing forces List.remove(Object); remove(int) would instead drop
							// the element at position which.
							indexList.remove(new Integer(which));
						}
					}
				}).setTitle(title);
		dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button reports, passing the live lists. There is no negative
				// button, and the dialog is not cancelable, so this is the only exit.
				listener.select(strList, indexList);
			}
		});
		dialogBuilder.setCancelable(false);
		dialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		dialogBuilder.create().show();
	}
	
	/**
	 * Callback for muilSelect: values and indexes are parallel lists in the order the items were
	 * checked.
	 */
	public static interface MultiSelectListener {
		public void select(List<String> values, List<Integer> indexes);
	}
	
	
	/**
	 * 带确定取消和编辑框的对话框
	 * 
	 * @param act
	 *            上下文对象
	 * @param title
	 *            标题
	 * @param yesButton
	 *            确定按钮
	 * @param listener
	 *            按钮事件
	 */
	public static IosAlertDialog showDialogall(Activity act, String title,
			String message, String yesButton, String noButton,
			boolean isShowEditText, boolean isShowMessge,boolean cancelable,
			final DialogSelectListener listener) {
		// Each optional piece is applied from the arguments before buttons are added. The dialog
		// is returned after show() so the caller holds the live instance.
		final IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle(title);
		dialog.setMsg(message);
		dialog.setCancelable(cancelable);
		dialog.setIsShowEditText(isShowEditText);
		dialog.setIsShowMsg(isShowMessge);
		
		// A null label leaves that button out, so passing null for both gives a dialog with no
		// buttons here.
		if (noButton != null) {
			dialog.setNegativeButton(noButton, new View.OnClickListener() {
				public void onClick(View v) {
					listener.no();
				}
			});
		}

		if (yesButton != null) {
			dialog.setPositiveButton(yesButton, new View.OnClickListener() {
				public void onClick(View v) {
					// Always reports null, even when the edit text is shown; only promptIosDialog
					// passes the typed text.
					listener.yes(null);
				}
			});
		}
		dialog.show();
		return dialog;
	}
	
	/**
	 * 带确定取消和编辑框的对话框
	 * 
	 * @param act
	 *            上下文对象
	 * @param msgResId
	 *            提示内容
	 * @param yesButton
	 *            确定按钮
	 * @param listener
	 *            按钮事件
	 */
	public static IosAlertDialog showIosDialog(Activity act, int msgResId,
			String yesButton, String noButton,
			boolean isShowEditText, boolean isShowMessge,
			final DialogSelectListener listener) {
		// Same as showDialogall, but with a fixed title, a resource-id message and always
		// cancelable.
		final IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle("系统提示");
		dialog.setMsg(msgResId);
		dialog.setCancelable(true);
		dialog.setIsShowEditText(isShowEditText);
		dialog.setIsShowMsg(isShowMessge);
		
		if (noButton != null) {
			dialog.setNegativeButton(noButton, new View.OnClickListener() {
				public void onClick(View v) {
					listener.no();
				}
			});
		}

		if (yesButton != null) {
			dialog.setPositiveButton(yesButton, new View.OnClickListener() {
				public void onClick(View v) {
					listener.yes(null);
				}
			});
		}
		dialog.show();
		return dialog;
	}

	
	/**
	 * Dialog提示
	 * @param act
	 * @param title
	 * @param message
	 */
	public static void alertIosDialog(Activity act, String title,String message) {
		IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle(title);
		dialog.setMsg(message);
		// A null click listener is passed, so what the button does is left entirely to
		// IosAlertDialog.
		dialog.setPositiveButton("确定", null);
		dialog.show();
	}
	
	/**
	 * Dialog提示
	 * @param act
	 * @param title
	 * @param message
	 */
	public static void alertIosDialog(Activity act, String title,String message, final DialogAlertListener listener) {
		IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle(title);
		dialog.setMsg(message);
		// listener is called without a null check, so it must be non-null in this overload and the
		// next.
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.yes();
			}
		});
		dialog.show();
	}
	
	/**
	 * Dialog提示
	 * @param act
	 * @param title
	 * @param message
	 */
	public static void alertIosDialog(Activity act, String title,String message, boolean isCancelable, final DialogAlertListener listener) {
		IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle(title);
		dialog.setMsg(message);
		// Unlike the two overloads above, cancelability is chosen by the caller.
		dialog.setCancelable(isCancelable);
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.yes();
			}
		});
		dialog.show();
	}
	
	/**
	 * Single-button callback: yes() fires when the only button is pressed.
	 */
	public static interface DialogAlertListener{
		void yes();
	}
	
	
	
	/**
	 * 带确定 取消的Dialog
	 * @param act
	 * @param message
	 */
	public static void confirmIosDialog(Activity act, String title, String message, String yesButton,String noButton, final DialogSelectListener listener) {
		IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle(title);
		dialog.setMsg(message);
		// Not cancelable, so the user must press one of the two buttons and the listener always
		// gets yes or no.
		dialog.setCancelable(false);
		// A null label falls back to the default text for each button; an empty string is kept as
		// given.
		dialog.setPositiveButton(yesButton==null?"确定":yesButton, new View.OnClickListener() {
			public void onClick(View v) {
				listener.yes(null);
			}
		});
		dialog.setNegativeButton(noButton==null?"取消":noButton, new View.OnClickListener() {
			public void onClick(View v) {
				listener.no();
			}
		});
		dialog.show();
	}
	
	/**
	 * 带确定 取消的Dialog
	 * @param act
	 * @param message
	 */
	public static void confirmUpDialog(Activity act, String title, String message, String yesButton,String noButton, final DialogSelectListener listener) {
		IosAlertDialog dialog = new IosAlertDialog(act).builder();
		dialog.setTitle(title);
		// Differs from confirmIosDialog only in the message gravity, which is left-aligned and
		// vertically centred.
		dialog.setMsg(message, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		dialog.setCancelable(false);
		dialog.setPositiveButton(yesButton==null?"确定":yesButton, new View.OnClickListener() {
			public void onClick(View v) {
				listener.yes(null);
			}
		});
		dialog.setNegativeButton(noButton==null?"取消":noButton, new View.OnClickListener() {
			public void onClick(View v) {
				listener.no();
			}
		});
		dialog.show();
	}
	
	/**
	 * 带确定 取消和输入框的Dialog
	 * @param act
	 * @param message
	 */
	public static IosAlertDialog promptIosDialog(Activity act, String message, String defaultValue, final DialogSelectListener listener) {
		final IosAlertDialog dialog = new IosAlertDialog(act).builder();
		// The message argument is never applied here; the dialog shows only the edit text, with
		// the message view hidden.
		dialog.setEditTextContent(defaultValue);
		dialog.setCancelable(true);
		dialog.setIsShowEditText(true);
		dialog.setIsShowMsg(false);
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			public void onClick(View v) {
				// The content is read at click time, so the listener gets what the user typed, or
				// defaultValue if nothing changed.
				listener.yes(dialog.getEditTextContent());
			}
		});
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			public void onClick(View v) {
				listener.no();
			}
		});
		dialog.show();
		return dialog;
	}
	
	/**
	 * Two-way callback: value is null from every method here except promptIosDialog, which passes
	 * the edit text content.
	 */
	public static interface DialogSelectListener{
		void yes(String value);
		void no();
	}
	/**
	 * 自定义Dialog
	 * @param context
	 * @param message
	 * @param yesButton
	 */
	public static void customDialog(Context context, String message, String yesButton) {
		// Inflated with a null parent, so the layout's root parameters are resolved by the dialog
		// window in setContentView.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_normal, null);
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setContentView(view);
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The cast requires an Activity; passing any other Context throws ClassCastException. The
		// same holds in the other custom dialogs.
		WindowManager m = ((Activity) context).getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        // Width is 75% of the display, truncated: 1080 pixels gives 810. The height is left as the
        // layout sets it.
        lp.width = (int) (dm.widthPixels * 0.75);
        dialogWindow.setAttributes(lp);
        
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        // TextUtils.isEmpty treats null and "" alike, so either one shows the placeholder text;
        // the button label falls back the same way.
        tv_msg.setText(TextUtils.isEmpty(message) ? "提示内容" : message);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setText(TextUtils.isEmpty(yesButton) ? "确定" : yesButton);
        tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With cancel and outside touch turned off, this button is the only way to close
				// the dialog, and nothing is reported.
				dialog.dismiss();
			}
		});
        
		dialog.show();
	}
	
	/**
	 * 自定义Dialog
	 * @param context
	 * @param message
	 * @param yesButton
	 */
	public static void customDialog(Context context, String message, String yesButton, final DialogAlertListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_normal, null);
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setContentView(view);
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		WindowManager m = ((Activity) context).getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (dm.widthPixels * 0.75);
        dialogWindow.setAttributes(lp);
        
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText(TextUtils.isEmpty(message) ? "提示内容" : message);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setText(TextUtils.isEmpty(yesButton) ? "确定" : yesButton);
        tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Dismisses first, then calls back; a null listener makes the button close the
				// dialog only.
				if (listener != null) listener.yes();
			}
		});
        
		dialog.show();
	}
	
	
	/**
	 * 自定义Dialog
	 * @param context
	 * @param message
	 * @param yesButton
	 */
	public static void customDialog(Context context, String message, String yesButton, String noButton, final DialogSelectListener listener) {
		// Uses the two-button layout, which must provide tv_msg, tv_ok and tv_cancel; otherwise
		// findViewById returns null and setText throws.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setContentView(view);
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		WindowManager m = ((Activity) context).getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (dm.widthPixels * 0.75);
        dialogWindow.setAttributes(lp);
        
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText(TextUtils.isEmpty(message) ? "提示内容" : message);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setText(TextUtils.isEmpty(yesButton) ? "确定" : yesButton);
        tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Each button dismisses before it notifies, so the listener runs after the dialog
				// is closed.
				if (listener != null) listener.yes(null);
			}
		});
        
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setText(TextUtils.isEmpty(noButton) ? "取消" : noButton);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) listener.no();
			}
		});
        
		dialog.show();
	}
	
	
	/**
	 * 自定义Dialog
	 * @param context
	 * @param message
	 * @param yesButton
	 */
	public static void customDialogClose(Context context, String message, String yesButton, String noButton, final DialogSelectListener listener) {
		// Same as the two-button customDialog, plus a close image taken from a third layout.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_close, null);
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setContentView(view);
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		WindowManager m = ((Activity) context).getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        lp.width = (int) (dm.widthPixels * 0.75);
        dialogWindow.setAttributes(lp);
        
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText(TextUtils.isEmpty(message) ? "提示内容" : message);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_ok.setText(TextUtils.isEmpty(yesButton) ? "确定" : yesButton);
        tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) listener.yes(null);
			}
		});
        
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setText(TextUtils.isEmpty(noButton) ? "取消" : noButton);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) listener.no();
			}
		});
        
        // The close image only dismisses, so neither yes nor no is reported on that path.
        ImageView img_gb = (ImageView) view.findViewById(R.id.img_gb);
        img_gb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        
		dialog.show();
	}
	
	
}
