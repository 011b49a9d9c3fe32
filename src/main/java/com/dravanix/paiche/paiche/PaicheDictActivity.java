/*
 * Lets the user search destinations, pick one, or add a new one. Every text change in the search
 * box reloads the list using the trimmed text as the keyword. A tap stores the matching MDDTable
 * in App.mdd and closes the page. The add button saves the search text as a new entry and, on
 * success, reloads the list with the current search text.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.SimpleListViewAdapter;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.MDDTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetPaiCheDictTable;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.webservice.service.WSOSaveDictTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地
 */
public class PaicheDictActivity extends Activity implements View.OnClickListener {

	/**
	 * The destination is returned through App.mdd, not through an activity result.
	 * Dictionary "4" (派车单字典) is used for destinations; type_class only matters for the organ
	 * dictionary (type "1"), so 0 is sent.
	 */
	private static final String TYPE = "4";
	private static final int TYPE_CLASS = 0;

	private ImageView img_back;
	private TextView tv_nodata;
	private TextView tv_add;
	private ListView mListView;
	private EditText et_search;

	/**
	 * Replaced by each successful load; rows are picked from it by position.
	 */
	private List<MDDTable> list_mdd;
	private SimpleListViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_dict);
		App.addActivity(this);
		initView();
		getData("");
	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_add.setOnClickListener(this);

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
				// Runs after each edit, so typing "abc" one letter at a time sends three requests,
				// each with its own service object and handler.
				getData(s.toString().trim());
			}
		});

		tv_nodata = (TextView) findViewById(R.id.tv_nodata);

		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Works only after a successful load has set list_mdd, since its rows are what the
				// list shows.
				App.mdd = list_mdd.get(position);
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
		case R.id.tv_add:
			// The new destination's name is whatever is in the search box, so the user types it
			// there first.
			String name = et_search.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				UIUtil.doToast("请输入目的地");
			} else {
				saveData(name);
			}
			break;
		default:
			break;
		}
	}

	/***
	 * 获取目的地
	 */
	private void getData(String keyTxt) {
		final WSOGetPaiCheDictTable wsoTable = new WSOGetPaiCheDictTable();
		// No loading dialog, so typing is not blocked by a dialog on every keystroke.
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(this, wsoTable) {

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				if (wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
					list_mdd = wsoTable.getResponse().getDataBase().getMdd_table();
					// An empty result hides the list and shows tv_nodata. A null response or
					// payload keeps the current view and shows the data_fail toast.
					if (list_mdd != null && !list_mdd.isEmpty()) {
						mListView.setVisibility(View.VISIBLE);
						tv_nodata.setVisibility(View.GONE);
						// Names only; the positions match list_mdd so a tap picks the same row.
						List<String> list = new ArrayList<String>();
						for (MDDTable table : list_mdd) {
							list.add(table.getType_name());
						}
						adapter = new SimpleListViewAdapter(PaicheDictActivity.this, list);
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
		// Set before reqData so the response reaches doSuccess.
		wsoTable.setHandler(handler);
		wsoTable.reqData(TYPE, TYPE_CLASS, keyTxt);
	}

	/***
	 * 添加目的地，成功后重新加载列表
	 */
	private void saveData(String name) {
		WSOSaveDictTable wsoSave = new WSOSaveDictTable();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoSave) {

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("添加成功");
				// Reads the box again rather than reusing name, so any edits made while the save
				// was running are used as the keyword.
				getData(et_search.getText().toString().trim());
			}
		});
		wsoSave.setHandler(handler);
		// Saves with the same TYPE_CLASS used for loading; TYPE itself is not sent here.
		wsoSave.reqData(TYPE_CLASS, name);
	}
}
