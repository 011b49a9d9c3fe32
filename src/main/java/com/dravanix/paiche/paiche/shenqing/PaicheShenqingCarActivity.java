/*
 * Lets the user choose how many cars of each type to request, using a car list fetched from the
 * server and filtered by a search box. onCreate copies App.sqCarMap into the static sqCarMap and
 * loads the list with an empty keyword. The adapter calls selectcar with type 1 or 2 to raise or
 * lower one type's count. Next sums the counts, requires more than zero, and publishes the map to
 * App.sqCarMap. onDestroy nulls the static map.
 */
package com.dravanix.paiche.paiche.shenqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheShenqingCarAdapter;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.SQCarTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.chedui.PaicheCheduiPhoneActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetSQCarTable;
import com.dravanix.webservice.service.WSOResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排车申请添加车辆
 */
public class PaicheShenqingCarActivity extends Activity implements View.OnClickListener,
		PaicheShenqingCarAdapter.OnSelectCar {
	private ImageView img_back;
	private TextView tv_next;
	private EditText et_search;
	private LinearLayout ll_notice;
	private TextView tv_nodata;
	private ListView mListView;
	private List<SQCarTable> list;
	private PaicheShenqingCarAdapter adapter;
	private Intent intent;
	public static Map<Integer, SQCarTable> sqCarMap;
	private int isFrist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_shenqing_car);
		App.addActivity(this);

		if (getIntent() != null) {
			isFrist = getIntent().getIntExtra("isFrist", 0);
		}

		// The entries go into a new map, so adding or replacing keys here leaves App.sqCarMap
		// untouched until Next is pressed.
		sqCarMap = new HashMap<Integer, SQCarTable>();
		if (App.sqCarMap != null) {
			sqCarMap.putAll(App.sqCarMap);
		}

		initView();
		// Next starts visible; the reply handler hides it when every listed type has zero
		// available.
		tv_next.setVisibility(View.VISIBLE);
		getCar("");
	}

	private void initView() {
		list = new ArrayList<SQCarTable>();
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_next.setOnClickListener(this);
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
				// Every text change sends a new request; only the reply to the latest query is
				// shown.
				getCar(s.toString().trim());
			}
		});
		ll_notice = (LinearLayout) findViewById(R.id.ll_notice);
		ll_notice.setOnClickListener(this);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		mListView = (ListView) findViewById(R.id.mListView);
		adapter = new PaicheShenqingCarAdapter(this, list);
		mListView.setAdapter(adapter);
		adapter.setOnSelectCar(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			this.finish();
			break;
		case R.id.tv_next:
			// The total counts every selected car across all types. For example, two of type A
			// plus zero of type B gives 2, so the user may go on. If every entry has been
			// decremented back to 0, the toast shows instead.
			int num = 0;
			for (SQCarTable car : sqCarMap.values()) {
				num += car.getCount();
			}
			if (num <= 0) {
				UIUtil.doToast("请先选择车辆");
				return;
			}

			App.sqCarMap = sqCarMap;
			// With isFrist equal to 1 the activity just closes and returns to its caller; any
			// other value, including the default 0, opens PaicheShenqingActivity first.
			if (1 != isFrist) {
				intent = new Intent(PaicheShenqingCarActivity.this, PaicheShenqingActivity.class);
				startActivity(intent);
			}
			this.finish();
			break;
		case R.id.ll_notice:
			intent = new Intent(this, PaicheCheduiPhoneActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void backgroundAlpha(float bgAlpha) {
		// This sets the alpha of the whole window's attributes, not of a single view.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * 获取车数据
	 */
	private void getCar(String keyTxt) {
		final WSOGetSQCarTable wsoCar = new WSOGetSQCarTable();
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(this, wsoCar) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// keyTxt is captured per request and compared with the current trimmed search
				// text.
				if (!keyTxt.equals(et_search.getText().toString().trim())) {
					return;
				}
				// On a missing response the old list and visibility are kept and only a toast is
				// shown.
				if (wsoCar.getResponse() == null || wsoCar.getResponse().getDataBase() == null) {
					UIUtil.doToast(R.string.data_fail);
					return;
				}

				if (list == null || list.isEmpty()) {

				} else {
					// Removing the list from itself empties it, so the reply replaces the results
					// rather than appending to them.
					list.removeAll(list);
				}

				List<SQCarTable> list_car = wsoCar.getResponse().getDataBase().getSqcar_table();
				list.addAll(list_car);
				if (list == null || list.isEmpty()) {
					mListView.setVisibility(View.GONE);
					tv_nodata.setVisibility(View.VISIBLE);
				} else {
					mListView.setVisibility(View.VISIBLE);
					tv_nodata.setVisibility(View.GONE);

					// Adds up the available counts; when every type has 0, Next is hidden, else
					// shown.
					int cnt = 0;
					for (SQCarTable sqCarTable : list) {
						cnt += sqCarTable.getCnt();
					}
					if (cnt == 0) {
						tv_next.setVisibility(View.GONE);
					} else {
						tv_next.setVisibility(View.VISIBLE);
					}

					// The adapter is refreshed only in this branch; in the empty branch the
					// ListView is hidden instead.
					adapter.notifyDataSetChanged();
				}
			}
		});
		wsoCar.setHandler(handler);
		wsoCar.reqData(keyTxt);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If Next was pressed, App.sqCarMap still refers to this map, so only the static field is
		// cleared.
		sqCarMap = null;
	}

	@Override
	public void selectcar(SQCarTable sqCarTable, int type) {
		int id = sqCarTable.getCar_type_id();
		int count = 0;
		// This scan gives the same result as a key lookup: the stored count for this car type, or
		// 0 if the type was never selected.
		for (int key : sqCarMap.keySet()) {
			if (id == key) {
				count = sqCarMap.get(key).getCount();
				break;
			}
		}

		if (1 == type) { // 添加
			count++;
			int cnt = sqCarTable.getCnt();
			// The available count caps the selection. With cnt 3 and 3 already chosen, count
			// becomes 4 > 3, so a toast is shown and nothing is stored.
			if (count > cnt) {
				UIUtil.doToast("最大数了");
			} else {
				sqCarTable.setCount(count);
				// The list item itself is stored under its type id, replacing any earlier entry
				// for that type.
				sqCarMap.put(id, sqCarTable);
				adapter.notifyDataSetChanged();
			}
		} else if (2 == type) { // 减少
			count--;
			sqCarTable.setCount(count);
			// The entry stays in the map even at 0; Next sums the counts, so such entries add
			// nothing.
			sqCarMap.put(id, sqCarTable);
			adapter.notifyDataSetChanged();
		}
	}
}
