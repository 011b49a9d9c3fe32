/*
 * Loads vehicle types with their free-car counts, lets the user open a type that has free cars,
 * and waits for PaicheCarActivity to return a chosen car. The tapped type is held in carType until
 * the car page answers with result code 1 and a "car" extra. Only then are both values written to
 * App and this page closed, so backing out of the car page leaves the App fields untouched.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheCheduiCarTypeAdapter;
import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.PaicheCarTable;
import com.dravanix.entity.paiche.SQCarTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetPaicheCarTypeTable;
import com.dravanix.webservice.service.WSOResponse;

import java.util.List;

/**
 * 选择车型，再由 PaicheCarActivity 选择车号。
 * The choice is returned through App.sqCarTable and App.paicheCarTable; callers read them in
 * onResume.
 */
public class PaicheCarTypeActivity extends Activity implements View.OnClickListener {

	private ImageView img_back;
	private TextView tv_nodata;
	private ListView mListView;
	private Intent intent;

	/**
	 * Replaced by each successful load; item clicks index into it, matching the adapter's rows.
	 */
	private List<SQCarTable> list;
	private PaicheCheduiCarTypeAdapter adapter;
	/** 点击的车型，选车返回后写入 App.sqCarTable */
	private SQCarTable carType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_car_type);
		App.addActivity(this);
		initView();
		// The request starts after the views exist, because the success callback fills mListView
		// and tv_nodata.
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
				// Only a type with free cars can be opened.
				if (list.get(position).getCnt() > 0) {
					carType = list.get(position);
					intent = new Intent(PaicheCarTypeActivity.this, PaicheCarActivity.class);
					intent.putExtra("id", carType.getCar_type_id());
					startActivityForResult(intent, 0);
				} else {
					UIUtil.doToast("该车型暂无空闲车辆");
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as pressing back (result canceled, no data), keeps this page open
		// and leaves App unchanged.
		if (0 == requestCode && 1 == resultCode && data != null) {
			App.sqCarTable = carType;
			// The car arrives as a serializable extra under "car" and is cast to PaicheCarTable.
			App.paicheCarTable = (PaicheCarTable) data.getSerializableExtra("car");
			finish();
		}
	}

	/**
	 * 获取车型及空闲车辆数
	 */
	private void getData() {
		final WSOGetPaicheCarTypeTable wsoTable = new WSOGetPaicheCarTypeTable();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// A missing response or payload counts as a failed load and shows the data_fail
				// string. A present but empty list shows the no-data view instead.
				if (wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
					list = wsoTable.getResponse().getDataBase().getSqcar_table();
					if (list != null && !list.isEmpty()) {
						mListView.setVisibility(View.VISIBLE);
						tv_nodata.setVisibility(View.GONE);
						adapter = new PaicheCheduiCarTypeAdapter(PaicheCarTypeActivity.this, list);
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
		// Attached before reqData, so the loading dialog and the success callback receive the
		// response.
		wsoTable.setHandler(handler);
		wsoTable.reqData("");
	}
}
