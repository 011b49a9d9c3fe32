/*
 * Pull-refresh loading view contract: holds a State, reports its content size and reacts to pull
 * scale.
 */
package com.dravanix.pullrefresh.ui;

public interface ILoadingLayout {
	public enum State {
		NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, @Deprecated
		LOADING, NO_MORE_DATA
	}

	State getState();

	int getContentSize();

	void onPull(float scaleOfLayout);

	void setState(State state);
}
