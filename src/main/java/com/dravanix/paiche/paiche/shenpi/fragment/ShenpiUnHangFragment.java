/*
 * Shows a pull-to-refresh list of SPTable records requested page by page through
 * WSOGetSPPageItem2, and opens PaicheShenpiDetailActivity when a row is tapped. onCreateView
 * inflates the layout, registers a receiver for "SP1" and loads page 0. Refresh, load-more, resume
 * with App.sqAgree set to 1, and that broadcast each adjust start, state and isLoad before calling
 * loadDown. The reply lands in doSuccess, which uses state to end the right animation and possibly
 * clear rows, then appends the new page to all_list, which the adapter displays.
 */
package com.dravanix.paiche.paiche.shenpi.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheShenpiAdapter;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.SPTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiDetailActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetSPPageItem2;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShenpiUnHangFragment extends Fragment implements PullToRefreshLayout.OnRefreshListener {
	/**
	 * UI成员变量
	 */
	private View view;
	private TextView tv_nodata;
	private ListView mListView;
	/**
	 * 普通成员变量
	 */
	private PullToRefreshLayout refresh_view;
	/**
	 * Shared with the adapter from initView; only cleared or appended in place, never reassigned.
	 */
	private List<SPTable> all_list;
	private List<SPTable> list;
	private Intent intent;
	private PaicheShenpiAdapter adapter;
	/**
	 * Page counter for reqData, starting at 0 and increased by one on each load-more, not by
	 * limit.
	 */
	private int start = 0;
	private int limit = 30;
	/**
	 * 0 means a reload from creation, resume or broadcast; those callers empty the rows
	 * themselves, and doSuccess finishes no animation for it.
	 */
	private int state;// 1刷新2加载
	private int isLoad;// 0表示能加载
			// 1表示没有更多数据
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_pullable_listview, null);
		// Reset so that the first onResume after creation does not repeat the loadDown issued
		// below.
		App.sqAgree = 0;
		// 注册广播接收者
		IntentFilter filter = new IntentFilter();
		filter.addAction("SP1");
		// Unregistered in onDestroy; receiver is a field created with the fragment, so it is ready
		// here.
		getActivity().registerReceiver(receiver, filter);

		initView();
		loadDown();
		return view;
	}

	// 同意申请
	@Override
	public void onResume() {
		super.onResume();
		// A flag of 1 triggers a full reload from page 0; clearing it afterwards keeps later
		// resumes from reloading.
		if (1 == App.sqAgree) {
			if (all_list != null && !all_list.isEmpty()) {
				all_list.clear();
				adapter.notifyDataSetChanged();
			}
			isLoad = 0;
			state = 0;
			start = 0;
			loadDown();
			App.sqAgree = 0;
		}
	}

	private void loadDown() {
		final WSOGetSPPageItem2 wsoTable = new WSOGetSPPageItem2();
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(
				getActivity(), wsoTable) {

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// For a refresh the old rows are dropped only now, so they stay on screen until
				// the reply comes.
				if (1 == state) {
					refresh_view.refreshFinish(0);
					if (all_list != null && !all_list.isEmpty()) {
						all_list.clear();
						adapter.notifyDataSetChanged();
					}
				} else if (2 == state) {
					refresh_view.loadmoreFinish(0);
				}
				if (wsoTable.getResponse() != null
						&& wsoTable.getResponse().getDataBase() != null) {
					list = wsoTable.getResponse().getDataBase().getSp_table();
					// A missing or empty page sets isLoad to 1, so later load-more gestures send
					// no request until a refresh or reload clears it.
					if (list == null || list.isEmpty()) {
						UIUtil.doToast("\u6682\u65e0\u66f4\u591a\u6570\u636e");
						isLoad = 1;
					}
					if (list != null) {
						all_list.addAll(list);
					}
					// With no rows at all, the list is hidden and tv_nodata shown; otherwise the
					// reverse.
					if (all_list != null && !all_list.isEmpty()) {
						refresh_view.setVisibility(View.VISIBLE);
						tv_nodata.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					} else {
						refresh_view.setVisibility(View.GONE);
						tv_nodata.setVisibility(View.VISIBLE);
					}
				} else {
					// Rolls back the increment made by onLoadMore: if start went from 4 to 5 and
					// the reply has no data, it returns to 4.
					if (2 == state) {
						start--;
					}
					UIUtil.doToast(R.string.data_fail);
				}
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(start, limit, 1);
	}

	private void initView() {
		all_list = new ArrayList<SPTable>();
		tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
		refresh_view = (PullToRefreshLayout) view
				.findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(this);
		mListView = (ListView) view.findViewById(R.id.mListView);
		// Built over all_list, so each edit to that list is followed by notifyDataSetChanged.
		adapter = new PaicheShenpiAdapter(getActivity(), all_list);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(),
						PaicheShenpiDetailActivity.class);
				// The position is valid in all_list because the adapter renders that same list.
				intent.putExtra("next", all_list.get(position).getWf_nextvalue());
				intent.putExtra("id", all_list.get(position).getRecord_id());
				// Shared App fields are written before launching the detail screen, here with
				// module id 37.
				App.organ_id = "";
				App.modu_id = 37;
				App.line_name = "\u884c\u9886\u5bfc\u5ba1\u6279";
				getActivity().startActivity(intent);
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Stores the callback's layout for doSuccess to call refreshFinish on.
		this.refresh_view = pullToRefreshLayout;
		start = 0;
		state = 1;
		isLoad = 0;
		loadDown();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// After an empty page, load-more only shows a message and stops the animation.
		if (1 == isLoad) {
			UIUtil.doToast("\u6682\u65e0\u66f4\u591a\u6570\u636e");
			refresh_view.loadmoreFinish(0);
		} else {
			this.refresh_view = pullToRefreshLayout;
			start++;
			state = 2;
			loadDown();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreateView and resets App.sqAgree.
		getActivity().unregisterReceiver(receiver);
		App.sqAgree = 0;
	}

	/**
	 * 内部类，广播
	 */
	class MyBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 收到SP1广播时重新加载
			if ("SP1".equals(intent.getAction())) {
				// Resets paging and clears the rows before loadDown, since doSuccess does not
				// clear them when state is 0.
				start = 0;
				isLoad = 0;
				state = 0;

				if (all_list != null && !all_list.isEmpty()) {
					all_list.clear();
					adapter.notifyDataSetChanged();
				}
				loadDown();
			}
		}
	}

	/**
	 * Field instance so onCreateView and onDestroy register and unregister the same receiver.
	 */
	MyBroadcastReceiver receiver = new MyBroadcastReceiver();
}
