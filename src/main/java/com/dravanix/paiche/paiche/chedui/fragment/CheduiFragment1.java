/*
 * Pages through pending dispatch records from WSOGetPaiChePageItem1, appending each page to
 * all_list, which backs the adapter. One success handler serves three cases (first load, pull-down
 * refresh and load-more) and tells them apart by the state field. isLoad stops further load-more
 * requests after an empty page. Every reset path sets start, state and isLoad back to 0 before
 * calling loadDown. Tapping a row opens PaicheTimelineActivity for that record.
 */
package com.dravanix.paiche.paiche.chedui.fragment;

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

import com.dravanix.adapter.paiche.PaicheCheduiAdapter1;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.PaicheTable1;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.PaicheTimelineActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetPaiChePageItem1;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 待派车: paged list fragment that grows all_list page by page and reloads from scratch on
 * pull-down refresh, on a "CD1" broadcast, or on resume after a dispatch (App.paiche == 1).
 */
public class CheduiFragment1 extends Fragment implements PullToRefreshLayout.OnRefreshListener {

	/**
	 * Holds only the most recent page from the reply.
	 */
	private List<PaicheTable1> list;
	/**
	 * The adapter's backing list. It is created once in initView and afterwards only cleared or
	 * appended to, never replaced, so notifyDataSetChanged always refers to the rows shown.
	 */
	private List<PaicheTable1> all_list;
	private PullToRefreshLayout refresh_view;
	private ListView mListView;
	private TextView tv_nodata;
	private PaicheCheduiAdapter1 adapter;
	private View view;
	/**
	 * Page index sent with each request, not a row offset. Load-more adds 1 and every reset sets
	 * it to 0, so with limit 30 the third page is start = 2.
	 */
	private int start = 0;
	private int limit = 30;
	/**
	 * 0 means a plain load, 1 a pull-down refresh and 2 a load-more. The handler uses it to finish
	 * the matching gesture and to decide whether to clear the old rows.
	 */
	private int state;
	private Intent intent;
	/**
	 * Set to 1 when a page comes back empty, which makes onLoadMore stop requesting. Every reset
	 * path sets it back to 0.
	 */
	private int isLoad;// 加载数据标识

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_pullable_listview, null);
		// Clears the flag before the first load, so the onResume that follows creation does not
		// start a second load on top of this one.
		App.paiche = 0;
		IntentFilter filter = new IntentFilter();
		filter.addAction("CD1");
		getActivity().registerReceiver(receiver, filter);
		initView();
		loadDown();
		return view;
	}

	// 派车成功后返回时重新加载
	@Override
	public void onResume() {
		super.onResume();
		// PaicheTimelineActivity sets App.paiche to 1 after a dispatch; reload from page 0 once and
		// then drop the flag.
		if (1 == App.paiche) {
			// Old rows are cleared before the reload so they are not shown while the request is
			// pending.
			if (all_list != null && !all_list.isEmpty()) {
				all_list.clear();
				adapter.notifyDataSetChanged();
			}
			isLoad = 0;
			state = 0;
			start = 0;
			loadDown();
			App.paiche = 0;
		}
	}

	// 加载数据
	private void loadDown() {
		WSOGetPaiChePageItem1 wsoTable = new WSOGetPaiChePageItem1();
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(
				getActivity(), wsoTable) {
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				if (1 == state) // 下拉刷新
				{
					// On a refresh, old rows are cleared only when the reply arrives, so they stay
					// visible while the user is pulling.
					refresh_view.refreshFinish(0);
					if (all_list != null && !all_list.isEmpty()) {
						all_list.clear();
						adapter.notifyDataSetChanged();
					}
				} else if (2 == state) // 上拉加载
				{
					refresh_view.loadmoreFinish(0);
				}
				if (wsoTable.getResponse() != null
						&& wsoTable.getResponse().getDataBase() != null) {
					list = wsoTable.getResponse().getDataBase()
							.getPaiche_table1();
					// An empty or null page ends paging. For example, 30 rows on page 0 followed
					// by an empty page 1 means later load-more gestures only show the toast.
					if (list == null || list.isEmpty()) {
						UIUtil.doToast("暂无更多数据");
						isLoad = 1;
					}
					if (list != null) {
						all_list.addAll(list);
					}
					if (all_list != null && !all_list.isEmpty()) {
						refresh_view.setVisibility(View.VISIBLE);
						tv_nodata.setVisibility(View.GONE);
						// Refreshing the adapter after appending is what makes the new page
						// appear, because all_list is the adapter's own list.
						adapter.notifyDataSetChanged();
					} else {
						refresh_view.setVisibility(View.GONE);
						tv_nodata.setVisibility(View.VISIBLE);
					}
				} else {
					// A missing response or data base shows the failure toast; a failed load-more
					// page is asked for again next time.
					UIUtil.doToast(R.string.data_fail);
					if (2 == state) {
						start--;
					}
				}

			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(start, limit);
	}

	private void initView() {
		all_list = new ArrayList<>();
		tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
		refresh_view = (PullToRefreshLayout) view
				.findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(this);
		mListView = (ListView) view.findViewById(R.id.mListView);
		adapter = new PaicheCheduiAdapter1(getActivity(), all_list);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(getActivity(), PaicheTimelineActivity.class);
				intent.putExtra("type", 1);
				// State 1 shows the timeline's dispatch button (派车).
				intent.putExtra("state", 1);
				// The position indexes all_list directly, because the adapter draws from that
				// list.
				intent.putExtra("id", all_list.get(position).getId());
				getActivity().startActivity(intent);
			}
		});
	}

	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		refresh_view = pullToRefreshLayout;
		// A refresh restarts at page 0 and clears isLoad, so load-more works again after an
		// earlier empty page.
		start = 0;
		state = 1;
		isLoad = 0;
		loadDown();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// After an empty page, the gesture is finished at once and no request is sent.
		if (1 == isLoad) {
			UIUtil.doToast("暂无更多数据");
			refresh_view.loadmoreFinish(0);
		} else {
			refresh_view = pullToRefreshLayout;
			state = 2;
			// start is advanced before the request. If the request fails, the handler moves it
			// back so the same page is asked for again.
			start++;
			loadDown();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(receiver);
	}

	MyBroadcastReceiver receiver = new MyBroadcastReceiver();

	class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("CD1".equals(intent.getAction())) {
				// The same reset as in onResume, triggered when the list activity switches to this
				// tab.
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

}
