/*
 * Wraps an array for WheelView. It gives the array's length and the text for each index, and null
 * for indices outside the array.
 */
package com.dravanix.widget.wheelviews.adapter;

import android.content.Context;

/**
 * 以数组为数据的滚轮适配器
 * 
 * @param <T>
 *            数组元素类型，显示其 toString()
 */
public class ArrayWheelAdapter<T> {
	private T[] items;

	/**
	 * @param context
	 *            未使用，文字由 WheelView 自己绘制
	 */
	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		// WheelView asks for rows past both ends and skips the nulls, so this bound decides which
		// rows it draws.
		if (index < 0 || index >= items.length) {
			return null;
		}
		T item = items[index];
		// Items that are already CharSequence are returned as they are; all others go through
		// toString().
		return item instanceof CharSequence ? (CharSequence) item : item.toString();
	}
}
