/*
 * Lists the driver's dispatch records and opens the detail screen for a tapped row, passing its id
 * and record state. The list is fetched again in every onResume, so changes made on the detail
 * screen show once the user returns. An empty result swaps the list for the no-data view, and a
 * missing response shows a failure toast.
 */
package com.dravanix.paiche.paiche.driver;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheDriverSignAdapter;
import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.DriverTable;
import com.dravanix.paiche.ActBase;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.PaicheHistoryActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetDriverPageItem;
import com.dravanix.webservice.service.WSOResponse;

import java.util.List;

public class PaicheDriverSignActivity extends ActBase implements View.OnClickListener {
	
	private ImageView img_back;
	private TextView tv_title,tv_left;
	private LinearLayout ll_search;
	private TextView tv_nodata;
	private ListView mListView;
	private PaicheDriverSignAdapter adapter;
	/**
	 * Replaced on each load that returns a payload. The item click indexes into it, so it must be
	 * the same list the current adapter was built from.
	 */
	private List<DriverTable> list;
	
	private Intent intent;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_paiche_listview;
	}
	
	@Override
	protected void initUI() {
		super.initUI();
		img_back = (ImageView)findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_left = (TextView)findViewById(R.id.tv_left);
		tv_left.setOnClickListener(this);
		tv_left.setVisibility(View.GONE);
		tv_left.setText("历史记录");
		
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_search.setVisibility(View.GONE);
		
		tv_nodata = (TextView)findViewById(R.id.tv_nodata);
		mListView = (ListView)findViewById(R.id.mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row's record state decides which actions the detail screen offers.
				int state = list.get(position).getRecord_state();
				intent = new Intent(PaicheDriverSignActivity.this,PaicheDriverDetailActivity.class);
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("state", state);
				startActivity(intent);
			}
		});
		
		tv_title.setText("签收列表");
		tv_left.setText("历史记录");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first show as well as on every return, so no separate load happens in
		// initUI.
		loadDown();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_left://历史记录
			intent = new Intent(this, PaicheHistoryActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取数据
	 * */
	private void loadDown() {
		WSOGetDriverPageItem wsoTable = new WSOGetDriverPageItem();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// A missing response keeps the previous list and adapter on screen and only shows
				// the failure toast.
				if (null != wsoTable.getResponse() && null != wsoTable.getResponse().getDataBase()) {
					list = wsoTable.getResponse().getDataBase().getDriver_table();
					if (null!= list&&!list.isEmpty()) {
						mListView.setVisibility(View.VISIBLE);
						tv_nodata.setVisibility(View.GONE);
						// A new adapter is built on every load rather than refreshing the old one.
						adapter =new PaicheDriverSignAdapter(PaicheDriverSignActivity.this,list);
						mListView.setAdapter(adapter);
					} else {
						mListView.setVisibility(View.GONE);
						tv_nodata.setVisibility(View.VISIBLE);
					}
				} else {
					UIUtil.doToast(R.string.data_fail);
				}
			}
		});
		wsoTable.setHandler(handler);
		// Sends one fixed request with the arguments 0 and 100. No further pages are requested, so
		// only what this single call returns is listed.
		wsoTable.reqData(0,100);
	}
}
