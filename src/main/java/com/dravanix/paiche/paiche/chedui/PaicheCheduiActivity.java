/*
 * Shows one pending dispatch record and lets the user pick a car and a driver for it, then submits
 * that choice. onCreate starts two requests, one for the record detail and one for the driver
 * list. Each reply handler fills only its own fields. The car comes back from PaicheCarActivity
 * through onActivityResult, and the driver comes from a tap on the driver list. The fields
 * paicheDetail, car and driver are the shared state that submit checks, and doSubmit copies all
 * three into a single SubmitCheduiCarInfo.
 */
package com.dravanix.paiche.paiche.chedui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheDriverAdapter;
import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.DriverTable;
import com.dravanix.entity.paiche.PaicheCarTable;
import com.dravanix.entity.paiche.PaicheDetail;
import com.dravanix.entity.paiche.SubmitCarInfoDataBase;
import com.dravanix.entity.paiche.SubmitCheduiCarInfo;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.PaicheCarActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetDriverTable;
import com.dravanix.webservice.service.WSOGetPaiCheRecordDetail;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.webservice.service.WSOSendPaiCheRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 车队派车：为一条待派车记录选择车辆和司机。
 * Started for result by PaicheTimelineActivity with int "id"; on success returns result code 1
 * with int "paiche" = 1 so that the timeline closes and the pending list reloads.
 */
public class PaicheCheduiActivity extends Activity implements View.OnClickListener {

	private ImageView img_back;
	private TextView tv_contacts;
	private TextView tv_dict;
	private TextView tv_date;
	private TextView tv_carType;
	private TextView tv_car;
	private TextView tv_driver;
	private TextView tv_nodata;
	private TextView tv_submit;
	private ListView mListView;
	private Intent intent;

	/**
	 * Record id taken from the "id" extra, or 0 when the extra is absent. It is used both to fetch
	 * the detail and as the id of the submitted record.
	 */
	private int id;
	/**
	 * First element of the detail reply. It stays null until that reply arrives with a non-empty
	 * list, and while it is null both the car picker and submit stop with the failure toast.
	 */
	private PaicheDetail paicheDetail;
	/** 选中的车辆，由 PaicheCarActivity 返回 */
	private PaicheCarTable car;
	/** 选中的司机 */
	private DriverTable driver;
	/**
	 * Replaced by each driver reply. The item click indexes it by list position, which matches the
	 * rows because the adapter is built over this same list object.
	 */
	private List<DriverTable> list_driver;
	private PaicheDriverAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_chedui);
		App.addActivity(this);
		initView();
		// Both requests start here back to back, and neither reply handler reads what the other
		// writes.
		if (getIntent() != null) {
			id = getIntent().getIntExtra("id", 0);
			getDetail(id);
			getDriver();
		}
	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_contacts = (TextView) findViewById(R.id.tv_contacts);
		tv_dict = (TextView) findViewById(R.id.tv_dict);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_carType = (TextView) findViewById(R.id.tv_carType);
		tv_car = (TextView) findViewById(R.id.tv_car);
		tv_car.setOnClickListener(this);
		tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_nodata = (TextView) findViewById(R.id.tv_nodata);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// State 100 marks a driver who is out on a trip, and such drivers cannot be
				// selected.
				if (list_driver.get(position).getRecord_state() != 100) {
					driver = list_driver.get(position);
					tv_driver.setText(driver.getStaff_name());
				} else {
					UIUtil.doToast("出车中不能选择");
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
		case R.id.tv_car:
			// The car list needs the requested car type, which comes with the record detail.
			if (paicheDetail == null) {
				UIUtil.doToast(R.string.data_fail);
				break;
			}
			intent = new Intent(this, PaicheCarActivity.class);
			// The "id" extra here carries the record's car type code, not the record id, so the
			// car list is filtered to that type.
			intent.putExtra("id", paicheDetail.getRecord_car_type());
			// Request code 0 is the only code onActivityResult accepts.
			startActivityForResult(intent, 0);
			break;
		case R.id.tv_submit:
			// The checks run in order (detail, then car, then driver), and only the first missing
			// one is reported.
			if (paicheDetail == null) {
				UIUtil.doToast(R.string.data_fail);
			} else if (car == null) {
				UIUtil.doToast("请选择车辆");
			} else if (driver == null) {
				UIUtil.doToast("请选择司机");
			} else {
				doSubmit();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 0 with result code 1 and non-null data changes the car. Any other result,
		// such as backing out of the picker, keeps the previous selection.
		if (0 == requestCode && 1 == resultCode && data != null) {
			car = (PaicheCarTable) data.getSerializableExtra("car");
			// A null "car" extra still sets car to null, so the next submit asks for a car again.
			if (car != null) {
				tv_car.setText(car.getCar_number() + "  " + car.getCar_name());
			}
		}
	}

	/**
	 * 派车单详情
	 */
	private void getDetail(int id) {
		final WSOGetPaiCheRecordDetail wsoTable = new WSOGetPaiCheRecordDetail();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// A reply that has a data base but an empty detail list shows nothing and no
				// toast, and paicheDetail stays null.
				if (null != wsoTable.getResponse() && null != wsoTable.getResponse().getDataBase()) {
					List<PaicheDetail> list = wsoTable.getResponse().getDataBase().getPaiche_detail();
					if (null != list && !list.isEmpty()) {
						paicheDetail = list.get(0);
						tv_contacts.setText(paicheDetail.getRecord_bm_person());
						tv_dict.setText(paicheDetail.getRecord_mdd_name());
						tv_date.setText(paicheDetail.getPlan_date());
						tv_carType.setText(paicheDetail.getRecord_car_typename());
					}
				} else {
					UIUtil.doToast(R.string.data_fail);
				}
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id);
	}

	/**
	 * 司机列表
	 */
	private void getDriver() {
		final WSOGetDriverTable wsoTable = new WSOGetDriverTable();
		// No loading dialog here: the detail request above already shows one.
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				if (wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null) {
					// The list is stored even when it is empty, so any later position lookup runs
					// against the current reply.
					list_driver = wsoTable.getResponse().getDataBase().getDriver_table();
					if (list_driver != null && !list_driver.isEmpty()) {
						mListView.setVisibility(View.VISIBLE);
						tv_nodata.setVisibility(View.GONE);
						adapter = new PaicheDriverAdapter(PaicheCheduiActivity.this, list_driver);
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
		wsoTable.reqData("");
	}

	/**
	 * 提交派车
	 */
	private void doSubmit() {
		// The submitted item mixes three sources: the record id and car type from this screen's
		// detail, the car id, name and number from the picked car, and the driver's staff id and
		// name from the picked driver.
		SubmitCheduiCarInfo info = new SubmitCheduiCarInfo();
		info.setId(id);
		info.setRecord_car_type(paicheDetail.getRecord_car_type());
		info.setRecord_car_typename(paicheDetail.getRecord_car_typename());
		info.setRecord_car_id(car.getRecord_car_id());
		info.setRecord_car_name(car.getCar_name());
		info.setRecord_car_number(car.getCar_number());
		info.setRecord_driver(driver.getStaff_id());
		info.setRecord_driver_name(driver.getStaff_name());
		// The service takes a list of car infos, and this screen always sends a list of exactly
		// one.
		List<SubmitCheduiCarInfo> car_list = new ArrayList<SubmitCheduiCarInfo>();
		car_list.add(info);
		SubmitCarInfoDataBase dataBase = new SubmitCarInfoDataBase();
		dataBase.setCar_info(car_list);

		WSOSendPaiCheRecord wsoSend = new WSOSendPaiCheRecord();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoSend) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("派车成功");
				// Result code 1 with "paiche" = 1 is the signal the starting activity reads before
				// this screen finishes.
				intent = new Intent();
				intent.putExtra("paiche", 1);
				setResult(1, intent);
				finish();
			}
		});
		wsoSend.setHandler(handler);
		wsoSend.reqData(dataBase);
	}
}
