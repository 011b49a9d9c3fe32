/*
 * Picks an approver from a list the server filters by the search text. onCreate loads with an
 * empty keyword, and every change in et_search calls getData again with the trimmed text. Each
 * reply is checked against the current text before it touches the list, so replies that arrive out
 * of order cannot overwrite newer results. A row tap stores the chosen SPPersonTable in the static
 * App.sp and finishes, rather than returning a result Intent.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.SimpleListViewAdapter;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.SPPersonTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetSPPersonTable;
import com.dravanix.webservice.service.WSOResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批人
 */
public class PaicheShenpierActivity extends Activity implements View.OnClickListener {

	private ImageView img_back;
	private TextView tv_nodata;
	private TextView tv_title;
	private ListView mListView;
	private EditText et_search;
	private Intent intent;

	/**
	 * Holds the full records behind the names shown, and rows map to it by position.
	 */
	private List<SPPersonTable> list_sp;
	private SimpleListViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_listview);
		App.addActivity(this);
		initView();
		tv_title.setText("选择审批人");
		getData("");
	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);

		et_search = (EditText) findViewById(R.id.et_search);
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Sends a new request on every edit, so quick typing starts several requests; only
				// the reply to the current text fills the list.
				getData(s.toString().trim());
			}
		});

		tv_nodata = (TextView) findViewById(R.id.tv_nodata);

		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// list_sp and the adapter's names are built in the same order, so position picks
				// the matching record.
				App.sp = list_sp.get(position);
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

		default:
			break;
		}
	}

	/***
	 * 获取审批人
	 */
	private void getData(String keyTxt) {
		WSOGetSPPersonTable wsoTable = new WSOGetSPPersonTable();
		// The callback captures keyTxt and compares it with the field's text when the reply
		// arrives.
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(this, wsoTable) {

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// For example, typing "ab" and then "abc" sends two requests. If the "ab" reply
				// arrives last, its keyword no longer equals "abc", so it is dropped.
				if (!keyTxt.equals(et_search.getText().toString().trim())) {
					return;
				}
				if (wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
					list_sp = wsoTable.getResponse().getDataBase().getSpperson_table();
					if (list_sp != null && !list_sp.isEmpty()) {
						mListView.setVisibility(View.VISIBLE);
						tv_nodata.setVisibility(View.GONE);

						// The adapter shows only staff names; the matching records stay in
						// list_sp.
						List<String> list = new ArrayList<String>();
						for (SPPersonTable table : list_sp) {
							list.add(table.getStaff_name());
						}
						adapter = new SimpleListViewAdapter(PaicheShenpierActivity.this, list);
						mListView.setAdapter(adapter);
					} else {
						mListView.setVisibility(View.GONE);
						tv_nodata.setVisibility(View.VISIBLE);
					}
				} else {
					// Shown when the response or its data part is null; an empty list shows
					// tv_nodata instead.
					UIUtil.doToast(R.string.data_fail);
				}
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(keyTxt);
	}
}
