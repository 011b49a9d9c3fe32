/*
 * Receives the index LoopView centres when a drag ends.
 */
package com.dravanix.widget.wheel;

/**
 * LoopView 停在某一项时的回调
 */
public interface OnItemSelectedListener {
	void onItemSelected(int index);
}
