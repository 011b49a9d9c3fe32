/*
 * Lets the user pick an organisation from a searchable list and returns the choice to the calling
 * screen. onCreate loads the list with an empty keyword. Tapping tv_search stores the trimmed text
 * in keytxt and reloads. Each successful reply replaces the list field and rebuilds the
 * OrganAdapter, and a row tap sends that row's name and id back with result code 1 before
 * finishing.
 */
package com.dravanix.paiche.paiche;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.OrganAdapter;
import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.OrganTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetOrganTable;
import com.dravanix.webservice.service.WSOResponse;

import java.util.List;

public class PaicheOrganActivity extends FragmentActivity implements View.OnClickListener {

	private ImageView img_back;
	private TextView tv_search;
	private TextView tv_nodata;
	private ListView mListView;
	private EditText et_search;

	private List<OrganTable> list;
	private OrganAdapter adapter;
	/**
	 * Starts empty, so the first request from onCreate is sent with no keyword.
	 */
	private String keytxt = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readover_organ);
		App.addActivity(this);
		initView();
		getOrgan();

	}

	@SuppressLint("UseSparseArrays")
	private void initView() {

		tv_search = (TextView) findViewById(R.id.tv_search);
		tv_search.setOnClickListener(this);
		et_search = (EditText) findViewById(R.id.et_search);

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);

		tv_nodata = (TextView) findViewById(R.id.tv_nodata);

		mListView = (ListView) findViewById(R.id.mListView);
		// position indexes list directly, which works because the adapter is built from that same
		// list object.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PaicheOrganActivity.this, PaicheGongwuActivity.class);
				intent.putExtra("name", list.get(position).getOrgan_name());
				intent.putExtra("id", list.get(position).getOrgan_id());
				// The Intent's target class only carries the extras here; setResult does not start
				// PaicheGongwuActivity.
				setResult(1, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_search:
			keytxt = et_search.getText().toString().trim();
			getOrgan();
			break;

		default:
			break;
		}
	}

	public void getOrgan() {
		final WSOGetOrganTable wsoGetOrganTable = new WSOGetOrganTable();
		SimpleHandler getorganHandler = new SimpleHandler(new LoadingDialogHandler(this, wsoGetOrganTable) {

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				try {
					// A null data part shows a toast and leaves the previous list and rows on
					// screen.
					if (wsoGetOrganTable.getDataBase() == null) {
						UIUtil.doToast("没有相关数据，请重新获取或联系管理员！");
					} else {
						list = wsoGetOrganTable.getDataBase().getOrgan_table();
						// An empty or null list hides the ListView and shows tv_nodata, and list
						// then holds that empty or null value.
						if (list != null && !list.isEmpty()) {
							mListView.setVisibility(View.VISIBLE);
							tv_nodata.setVisibility(View.GONE);
							adapter = new OrganAdapter(context, list);
							mListView.setAdapter(adapter);
						} else {
							mListView.setVisibility(View.GONE);
							tv_nodata.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		wsoGetOrganTable.setHandler(getorganHandler);
		// Sends the current keytxt, so callers must set it before calling getOrgan.
		wsoGetOrganTable.reqData(keytxt);
	}
}
