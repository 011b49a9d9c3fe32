/*
 * Shows short toasts through the application context from any thread, and removes duplicate
 * strings from a list.
 */
package com.dravanix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dravanix.paiche.App;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 界面工具：提示可在任意线程调用
 */
public class UIUtil {

	public static void doToast(final String msg) {
		final Context context = App.getInstance().getApplicationContext();
		// On the main thread the toast is shown at once. From any other thread it is posted to the
		// main looper, because toasts must be created there.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void doToast(int resId) {
		doToast(App.getInstance().getApplicationContext().getString(resId));
	}

	/** 去除重复项，保持原顺序 */
	public static List<String> getList(List<String> list) {
		// LinkedHashSet keeps the first occurrence of each string, so [a, b, a] becomes [a, b].
		return new ArrayList<String>(new LinkedHashSet<String>(list));
	}
}
