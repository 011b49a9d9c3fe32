/*
 * Shows a paged list of past dispatches together with a total, in one of two modes taken from the
 * launching intent. Mode 1 shows a count of dispatches across drivers, and mode 2 shows kilometres
 * driven by the signed-in user. Pull-to-refresh and load-more both go through loadDown, which uses
 * the shared start, state and load_state fields to decide whether to clear, append or stop. The
 * search screen returns new date, driver and type filters, and these reset paging and reload both
 * the total and the list.
 */
package com.dravanix.paiche.paiche;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.PaicheHistoryAdapter;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.DriverTable;
import com.dravanix.entity.paiche.HistoryTable;
import com.dravanix.paiche.ActBase;
import com.dravanix.paiche.R;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetPaiCheHistoryPageItem;
import com.dravanix.webservice.service.WSOGetTotalToDriverNew;
import com.dravanix.webservice.service.WSOGetTotalUseNum;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车历史
 */
public class PaicheHistoryActivity extends ActBase implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

	private Intent intent;
	private ImageView img_back, img_search;
	private PullToRefreshLayout refresh_view;
	private ListView mListView;
	/**
	 * list holds only the page just received; all_list collects every page and is the list the
	 * adapter shows.
	 */
	private List<HistoryTable> list, all_list;
	private PaicheHistoryAdapter adapter;
	/**
	 * state records what started the current load: 1 for a refresh, 2 for load more, 0 for the
	 * first load or a reload after a search. type is the mode from the intent, 1 or 2, or 0 if
	 * absent.
	 */
	private int state, type;// 1:刷新，2:加载更多
	/**
	 * Set once an empty page arrives; load more then stops asking the server until a refresh or
	 * new search resets it to 0.
	 */
	private int load_state;// 1:没有更多数据
	/**
	 * start is a page counter that moves by one per load more (0, 1, 2, ...), and each request
	 * asks for limit rows.
	 */
	private int start = 0, limit = 30;
	/**
	 * Replaced by the date_type returned from the search screen, which falls back to 1.
	 */
	private int date_type = 1;// 查询日期类型
	private TextView tv_nodata, tv_name, tv_num, tv_date;
	private DriverTable driverTable;

	// 司机id、开始日期、结束日期、用车类型
	private String driver = "", startDate = "", endDate = "", protype = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_paiche_history;
	}

	@Override
	protected void initUI() {
		super.initUI();

		all_list = new ArrayList<HistoryTable>();

		tv_nodata = (TextView) findViewById(R.id.tv_nodata);

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		img_search = (ImageView) findViewById(R.id.img_search);
		img_search.setOnClickListener(this);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_date = (TextView) findViewById(R.id.tv_date);
		refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(this);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map straight to all_list because the adapter is built on that same
				// list.
				intent = new Intent(PaicheHistoryActivity.this, PaicheHistoryDetailActivity.class);
				intent.putExtra("id", all_list.get(position).getId());
				startActivity(intent);
			}
		});

		// Mode 1 leaves the driver filter empty until a driver is picked in search; mode 2 always
		// filters by the signed-in user's staff id.
		if (getIntent() != null) {
			type = getIntent().getIntExtra("type", 0);
			if (1 == type) {
				driver = "";
				tv_name.setText("共派单");

				getPaicheNum();
			} else if (2 == type) {
				driver = SystemEnv.getUser().getStaff_id();
				tv_name.setText("行驶公里数");

				getGongliNum();
			}
		}

		// The adapter gets the mode too, along with the same all_list that the loaders change.
		adapter = new PaicheHistoryAdapter(this, all_list, type);
		mListView.setAdapter(adapter);

		// The first load runs with state 0, so neither refresh footer is closed and nothing is
		// cleared.
		loadDown();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		case R.id.img_search:
			// 查询

			intent = new Intent(this, PaicheTimeActivity.class);
			intent.putExtra("type", type);
			startActivityForResult(intent, 0);

			break;

		}
	}

	/**
	 * 加载用车历史列表
	 */
	private void loadDown() {
		final WSOGetPaiCheHistoryPageItem wsoHistory = new WSOGetPaiCheHistoryPageItem();
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(this, wsoHistory) {

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);

				// A refresh clears old rows only once the response arrives, so they stay on screen
				// while the request is pending.
				if (1 == state) {
					refresh_view.refreshFinish(0);
					if (all_list != null && !all_list.isEmpty()) {
						all_list.clear();
						adapter.notifyDataSetChanged();
					}
				} else if (2 == state) {
					refresh_view.loadmoreFinish(0);
				}
				if (wsoHistory.getResponse() == null || wsoHistory.getResponse().getDataBase() == null) {
					UIUtil.doToast(R.string.data_fail);
					// A failed load-more page is asked for again next time.
					if (2 == state) {
						start--;
					}
					return;
				}
				list = wsoHistory.getResponse().getDataBase().getHistory_table();
				// An empty or missing page sets the end flag but still keeps the rows already
				// collected.
				if (list == null || list.isEmpty()) {
					UIUtil.doToast("暂无更多数据");
					load_state = 1;
				}
				if (list != null) {
					all_list.addAll(list);
				}

				// The list or the no-data text is shown depending on all_list as a whole, not on
				// the last page alone.
				if (all_list != null && !all_list.isEmpty()) {
					refresh_view.setVisibility(View.VISIBLE);
					tv_nodata.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				} else {
					refresh_view.setVisibility(View.GONE);
					tv_nodata.setVisibility(View.VISIBLE);
				}
			}
		});
		wsoHistory.setHandler(handler);
		wsoHistory.reqData(start, limit, date_type, driver, startDate, endDate, protype);
	}

	/**
	 * 获取派车数
	 */
	private void getPaicheNum() {
		final WSOGetTotalToDriverNew wsoNum = new WSOGetTotalToDriverNew();
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(this, wsoNum) {

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);

				if (wsoNum.getData() == null) {
					UIUtil.doToast(R.string.data_fail);
					return;
				}
				// The count can come back as a decimal string, and only the whole part is shown:
				// "12.0" shows as 12. An empty value shows as 0.
				String num = wsoNum.getData().getTotal();
				if (TextUtils.isEmpty(num)) {
					num = "0";
				}
				if (num.contains(".")) {
					tv_num.setText(num.split("\\.")[0]);
				} else {
					tv_num.setText(num);
				}

				String start_date = wsoNum.getData().getStart_date();
				String end_date = wsoNum.getData().getEnd_date();
				// Concatenation turns a null start date into the text "null" instead of throwing.
				tv_date.setText(start_date + "——" + end_date);
			}
		});
		wsoNum.setHandler(handler);
		wsoNum.reqData(date_type, driver, startDate, endDate);
	}

	/**
	 * 获取公里数
	 */
	private void getGongliNum() {
		final WSOGetTotalUseNum wsoNum = new WSOGetTotalUseNum();
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(this, wsoNum) {

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				if (wsoNum.getData() == null) {
					UIUtil.doToast(R.string.data_fail);
					return;
				}

				// The kilometre total is shown as returned, so "12.5" stays 12.5.
				String num = wsoNum.getData().getTotal();
				if (TextUtils.isEmpty(num)) {
					num = "0";
				}
				tv_num.setText(num);

				String start_date = wsoNum.getData().getStart_date();
				String end_date = wsoNum.getData().getEnd_date();
				tv_date.setText(start_date + "——" + end_date);
			}
		});
		wsoNum.setHandler(handler);
		wsoNum.reqData(date_type, driver, startDate, endDate, protype);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 刷新
		refresh_view = pullToRefreshLayout;

		// A refresh goes back to the first page and clears the end flag, so load more works again.
		start = 0;
		state = 1;
		load_state = 0;

		loadDown();
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 加载更多
		if (1 == load_state) {
			// No request is made here; the load-more footer is closed straight away.
			UIUtil.doToast("暂无更多数据");
			refresh_view.loadmoreFinish(0);
		} else {
			refresh_view = pullToRefreshLayout;

			state = 2;
			// With start at 0 after a refresh, the first load more asks for page 1.
			start++;
			loadDown();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			// Result code 1 from the search screen brings all filters back at once, and they
			// replace the current ones even when some extras are missing.
			if (1 == resultCode && data != null) {
				startDate = data.getStringExtra("startDate");
				endDate = data.getStringExtra("endDate");
				date_type = data.getIntExtra("date_type", 1);
				driverTable = (DriverTable) data.getSerializableExtra("driver");

				protype = data.getStringExtra("protype");

				// In mode 1 the list and total are reloaded only when a driver came back;
				// otherwise the new filters are just stored and used by the next refresh or load
				// more.
				if (1 == type) {
					tv_name.setText("共派单");
					if (driverTable != null) {
						driver = String.valueOf(driverTable.getStaff_id());

						if (all_list != null && !all_list.isEmpty()) {
							all_list.clear();
							adapter.notifyDataSetChanged();
						}
						getPaicheNum();

						load_state = 0;
						start = 0;
						// state 0 keeps doSuccess from touching the refresh footers or clearing
						// again, since the list was already cleared above.
						state = 0;
						loadDown();
					}
				} else if (2 == type) {
					tv_name.setText("行驶公里数");
					// Mode 2 always goes back to the signed-in user, whatever driver the search
					// screen returned.
					driver = SystemEnv.getUser().getStaff_id();

					if (all_list != null && !all_list.isEmpty()) {
						all_list.clear();
						adapter.notifyDataSetChanged();
					}
					getGongliNum();

					load_state = 0;
					start = 0;
					state = 0;
					loadDown();
				}
			}
		}
	}
}
