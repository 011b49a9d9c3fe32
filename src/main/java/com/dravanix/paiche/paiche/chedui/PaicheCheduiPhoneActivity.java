/*
 * Fetches the fleet leaders once in onCreate and lists each leader as a text row of name and
 * phone. The list field keeps the LeaderTable objects, so a tapped row position maps back to its
 * leader's phone, which opens the dialer.
 */
package com.dravanix.paiche.paiche.chedui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.LeaderTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetDriverLeaderTable;
import com.dravanix.webservice.service.WSOResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队电话：车队负责人姓名和电话，点击打开拨号界面。
 */
public class PaicheCheduiPhoneActivity extends Activity implements View.OnClickListener {

	private ImageView img_back;
	private TextView tv_nodata;
	private ListView mListView;
	/**
	 * Kept so that a row position can be turned back into its leader. It is replaced only by a
	 * reply that has a data base.
	 */
	private List<LeaderTable> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_chedui_phone);
		App.addActivity(this);
		initView();
		getData();
	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String phone = list.get(position).getMobile_phone();
				// A null or empty phone shows a toast instead of opening the dialer.
				if (TextUtils.isEmpty(phone)) {
					UIUtil.doToast("暂无电话");
				} else {
					// 打开拨号界面
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call.
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取车队负责人
	 */
	private void getData() {
		final WSOGetDriverLeaderTable wsoTable = new WSOGetDriverLeaderTable();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// A missing response or data base only shows a toast, and the list on screen stays
				// as it was.
				if (wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
					list = wsoTable.getResponse().getDataBase().getLeader_table();
					if (list != null && !list.isEmpty()) {
						mListView.setVisibility(View.VISIBLE);
						tv_nodata.setVisibility(View.GONE);
						// One "name  phone" row per leader, in the same order as list.
						List<String> rows = new ArrayList<String>();
						for (LeaderTable table : list) {
							rows.add(table.getStaff_name() + "  " + table.getMobile_phone());
						}
						// The built-in single-line row layout is enough, since each row is one
						// preformatted string.
						mListView.setAdapter(new ArrayAdapter<String>(PaicheCheduiPhoneActivity.this,
								android.R.layout.simple_list_item_1, rows));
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
		wsoTable.reqData();
	}
}
