/*
 * Shows the user's requests as a paged list with pull-down refresh and pull-up load-more. Every
 * onResume clears the list and reloads from page 0. `state` tells the shared reply handler whether
 * to clear the list and which pull action to finish. `start` advances by one per page. `isLoad`
 * turns to 1 after an empty page, which blocks further load-more until a refresh or resume.
 * Tapping a row opens PaicheTimelineActivity for that record; the add button opens car selection.
 */
package com.dravanix.paiche.paiche.shenqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheShenqingAdapter;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.SQTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.PaicheTimelineActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetSQPageItem;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排车申请列表
 */
public class PaicheShenqingListActivity extends Activity implements View.OnClickListener,
		PullToRefreshLayout.OnRefreshListener {
	private ImageView img_back;
	private TextView tv_add;
	private TextView tv_nodata;
	private ListView mListView;
	private PullToRefreshLayout refresh_view;
	private Intent intent;

	private PaicheShenqingAdapter adapter;
	private List<SQTable> all_list;
	private List<SQTable> list;

	/**
	 * Resume sets this to 0, so that reply neither clears the list nor finishes a pull gesture.
	 */
	private int state; // 1 刷新 2 加载更多
	private int isLoad; // 1不加载更多 0加载更多

	private int start = 0; // 从0开始算
	private int limit = 30; // 每次加载数量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.addActivity(this);
		setContentView(R.layout.activity_paiche_shenqing_list);
		initView();
	}

	private void initView() {
		all_list = new ArrayList<SQTable>();
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(this);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_add.setOnClickListener(this);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		mListView = (ListView) findViewById(R.id.mListView);
		adapter = new PaicheShenqingAdapter(this, all_list);
		mListView.setAdapter(adapter);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent = new Intent(PaicheShenqingListActivity.this, PaicheTimelineActivity.class);
				// position indexes all_list, the same list the adapter shows.
				intent.putExtra("id", all_list.get(position).getRecord_id());
				intent.putExtra("type", 2);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (all_list == null || all_list.isEmpty()) {

		} else {
			// This clears the list at once so rows added on another screen are not shown twice
			// after the reload.
			all_list.removeAll(all_list);
			adapter.notifyDataSetChanged();
		}
		state = 0;
		start = 0;
		isLoad = 0;

		loadDown();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back: // 返回
			this.finish();
			break;
		case R.id.tv_add: // 添加申请
			intent = new Intent(PaicheShenqingListActivity.this, PaicheShenqingCarActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取数据
	 */
	private void loadDown() {
		final WSOGetSQPageItem wsoCar = new WSOGetSQPageItem();
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(this, wsoCar) {

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);

				if (1 == state) {
					// On refresh the old rows stay visible until the reply arrives, then are
					// cleared just before the fresh page is added.
					all_list.removeAll(all_list);
					adapter.notifyDataSetChanged();
					refresh_view.refreshFinish(0);
				} else if (2 == state) {
					refresh_view.loadmoreFinish(0);
				}

				if (wsoCar.getResponse() == null || wsoCar.getResponse().getDataBase() == null) {
					UIUtil.doToast(R.string.data_fail);
					// A failed load-more page is asked for again next time.
					if (2 == state) {
						// This keeps a failed load-more page in play. For example, page 2 fails,
						// start drops back to 1, and the next pull-up asks for page 2 again.
						start -= 1;
					}
					return;
				}

				list = wsoCar.getResponse().getDataBase().getSq_table();
				// A null or empty page is taken as the end of the data.
				if (list == null || list.isEmpty()) {
					UIUtil.doToast("暂无更多数据");
					isLoad = 1;
				}
				if (list != null) {
					all_list.addAll(list);
				}

				// The no-data view appears only when nothing at all has loaded, not when just the
				// latest page is empty.
				if (all_list == null || all_list.isEmpty()) {
					refresh_view.setVisibility(View.GONE);
					tv_nodata.setVisibility(View.VISIBLE);
				} else {
					refresh_view.setVisibility(View.VISIBLE);
					tv_nodata.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				}
			}
		});
		wsoCar.setHandler(handler);
		wsoCar.reqData(start, limit);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// The layout passed in by the callback is kept so the reply finishes the same widget.
		refresh_view = pullToRefreshLayout;
		start = 0;
		state = 1;
		isLoad = 0;
		loadDown();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Once the end is reached, the pull is finished at once without a request.
		if (1 == isLoad) {
			UIUtil.doToast("暂无更多数据");
			refresh_view.loadmoreFinish(0);
			return;
		}

		refresh_view = pullToRefreshLayout;
		start += 1;
		state = 2;
		loadDown();
	}
}
