/*
 * Completes every refresh or load request one second later with SUCCEED and fetches nothing.
 */
package com.dravanix.widget.pulltorefresh;

import android.os.Handler;
import android.os.Looper;

/**
 * 演示用的刷新监听：不取数据，1秒后直接结束刷新/加载。
 */
public class MyListener implements PullToRefreshLayout.OnRefreshListener {
	/**
	 * Bound to the main looper, so the delayed finish calls touch the layout's views on the UI
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
		}, 1000);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}, 1000);
	}
}
