/*
 * Declares callBack, a callback that takes no arguments and returns no result.
 */
package com.dravanix.paiche;

public interface CallBackListnener {
	public void callBack();
}
