/*
 * Lets the user choose a query period, an optional custom start and end date, a category radio
 * option and, for type 1, a driver, then hands these back to the calling activity and closes.
 * onCreate reads the "type" extra, builds the five period labels, wires the views and starts
 * getDriver, whose success callback fills the driver names and preselects the first driver. Each
 * tap on the period or driver field builds a fresh wheel popup, and confirming copies the wheel's
 * last reported index into position_date or position_driver, which also seeds the next popup. The
 * query tap turns the period label into date_type 1 to 5 and returns everything with result code
 * 1.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.DriverTable;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetDriverTable;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.internalrepair.DateTimePickDialogUtil;
import com.dravanix.widget.internalrepair.SystemTime;
import com.dravanix.widget.wheel.LoopView;
import com.dravanix.widget.wheel.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PaicheTimeActivity extends Activity implements OnClickListener{
	private ImageButton imgbtn_back;
	private Intent intent;
	private RadioButton rb_shiqu;
	private RadioButton rb_qita;
	private LinearLayout ll_driver;
	private TextView tv_driver;
	private TextView tv_start_date;
	private TextView tv_end_date;
	private DateTimePickDialogUtil dateTimeUtil;
	private LinearLayout ll_custom_date;
	
	private LoopView loopView_date;
	private List<String> data;
	private TextView tv_date;
	private PopupWindow popupWindow_date;
	/**
	 * Confirmed index into data; it seeds the period wheel's start position and picks the label
	 * shown in tv_date.
	 */
	private int position_date = 0;
	private int position;
	
	private List<DriverTable> list_driver;
	private List<String> drivers;
	/**
	 * Confirmed index used for both drivers and list_driver, which getDriver fills in the same
	 * order.
	 */
	private int position_driver = 0;
	private int position2;
	/**
	 * Sent back as the "driver" extra; stays null until the driver list loads with at least one
	 * entry or the user picks a driver.
	 */
	private DriverTable driverTable;
	private LoopView loopView_driver;
	private PopupWindow popupWindow_driver;
	
	
	private TextView tv_query;
	/**
	 * From the "type" extra: 1 shows the driver row, 2 hides it, and any other value leaves the
	 * layout's own visibility.
	 */
	private int type;
	/**
	 * Set only on the query tap. tv_date only ever shows a label from data, so one branch there
	 * always assigns it.
	 */
	private int date_type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_time);
		App.addActivity(this);
		if(getIntent() != null){
			type = getIntent().getIntExtra("type", 0);
		}
		// The label order matters: index 0 is the default shown by initView, and the query and
		// confirm handlers compare these exact strings. The list must exist before initView runs,
		// because initView reads data.get(0).
		data = new ArrayList<String>();
		data.add("本月");
		data.add("近三个月");
		data.add("近半年");
		data.add("近一年");
		data.add("自定义时间");
		// Must run before the visibility switch below, which uses ll_driver assigned here.
		initView();
		if(1 == type){
			ll_driver.setVisibility(View.VISIBLE);
		}else if(2 == type){
			ll_driver.setVisibility(View.GONE);
		}
		// The driver list is requested for every type, even when the driver row is hidden.
		getDriver();
	}
	
	private void initView(){
		rb_shiqu = (RadioButton) findViewById(R.id.rb_shiqu);
		rb_qita = (RadioButton) findViewById(R.id.rb_qita);
		ll_driver = (LinearLayout) findViewById(R.id.ll_driver);
		tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_driver.setOnClickListener(this);
		// Shows the logged-in user's staff name until getDriver succeeds with a non-empty list and
		// replaces it with the first driver.
		tv_driver.setText(SystemEnv.getUser().getStaff_name());
		tv_start_date = (TextView) findViewById(R.id.tv_start_date);
		tv_start_date.setOnClickListener(this);
		tv_start_date.setText(SystemTime.getCurrentSystemTime3());
		tv_end_date = (TextView) findViewById(R.id.tv_end_date);
		tv_end_date.setOnClickListener(this);
		tv_end_date.setText(SystemTime.getCurrentSystemTime3());
		dateTimeUtil = new DateTimePickDialogUtil(this, SystemTime.getCurrentSystemTime2());
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_date.setOnClickListener(this);
		tv_date.setText(data.get(0));
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		imgbtn_back.setOnClickListener(this);
		ll_custom_date = (LinearLayout) findViewById(R.id.ll_custom_date);
		// Hidden at start because the default period is the first label, not the custom one.
		ll_custom_date.setVisibility(View.GONE);
		tv_query = (TextView) findViewById(R.id.tv_query);
		tv_query.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgbtn_back:
			this.finish();
			break;
		case R.id.tv_date:
			// A new popup and wheel are built on every tap, so the wheel reopens at the last
			// confirmed position_date.
			initPop();
			loopView_date.setItems(data);
			popupWindow_date.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tv_start_date:
			dateTimeUtil.dateTimePicKDialog(tv_start_date);
			break;
		case R.id.tv_end_date:
			dateTimeUtil.dateTimePicKDialog(tv_end_date);
			break;
		case R.id.tv_query:
			// Only the custom option sends the two date texts; the preset periods send empty
			// strings. For example, choosing "近半年" returns date_type 3 with startDate and endDate
			// both "".
			String startDate = "", endDate = "";
			String date = tv_date.getText().toString().trim();
			if(date.equals("本月")){
				date_type = 1;
				startDate = "";
				endDate = "";
			}else if(date.equals("近三个月")){
				date_type = 2;
				startDate = "";
				endDate = "";
			}else if(date.equals("近半年")){
				date_type = 3;
				startDate = "";
				endDate = "";
			}else if(date.equals("近一年")){
				date_type = 4;
				startDate = "";
				endDate = "";
			}else if(date.equals("自定义时间")){
				date_type = 5;
				startDate = tv_start_date.getText().toString().trim();
				endDate = tv_end_date.getText().toString().trim();
			}
			
			// Stays "" if neither radio button is checked.
			String protype = "";
			if(rb_shiqu.isChecked()){
				protype = "1";
			}else if(rb_qita.isChecked()){
				protype = "2";
			}
			intent = new Intent(PaicheTimeActivity.this, PaicheHistoryActivity.class);
			intent.putExtra("startDate", startDate);
			intent.putExtra("endDate", endDate);
			intent.putExtra("date_type", date_type);
			intent.putExtra("driver", driverTable);
			intent.putExtra("protype", protype);
			// Returns the selections with result code 1 and then closes this screen.
			setResult(1, intent);
			this.finish();
			break;
		case R.id.tv_driver:
			// drivers is null until getDriver succeeds and is empty when the response has no
			// drivers; either case shows a toast instead of the wheel.
			if(drivers == null || drivers.isEmpty()){
				UIUtil.doToast("暂无司机");
			}else{
				initPopDriver();
				loopView_driver.setItems(drivers);
				popupWindow_driver.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		default:
			break;
		}
	}
	
	private void initPop() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
		loopView_date = (LoopView) contentView.findViewById(R.id.loopView);
		loopView_date.setNotLoop();
		loopView_date.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				// position only changes when the wheel reports a selection, so confirming without
				// scrolling keeps the last index of this wheel (the driver wheel has position2).
				position = index;
			}
		});
		loopView_date.setInitPosition(position_date);
		loopView_date.setTextSize(20);
		TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel_wheel);
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_date != null && popupWindow_date.isShowing()) {
					popupWindow_date.dismiss();
				}
			}
		});
		TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok_wheel);
		tv_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_date != null && popupWindow_date.isShowing()) {
					popupWindow_date.dismiss();
				}
				// Copies the pending wheel index. For example, confirming index 4 ("自定义时间") shows
				// the custom date row, and confirming index 1 hides it again.
				position_date = position;
				tv_date.setText(data.get(position_date));
				if("自定义时间".equals(data.get(position_date))){
					ll_custom_date.setVisibility(View.VISIBLE);
				}else{
					ll_custom_date.setVisibility(View.GONE);
				}
			}
		});
		// A background drawable together with focusable and outside-touchable lets a tap outside
		// or the back key dismiss the popup.
		popupWindow_date = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A ColorDrawable with color 0x0000 is fully transparent, so the background exists only so
		// outside taps can dismiss the popup.
		ColorDrawable dw = new ColorDrawable(0x0000);
		popupWindow_date.setBackgroundDrawable(dw);
		popupWindow_date.setOutsideTouchable(true);
		popupWindow_date.setFocusable(true);
	}
	
	private void initPopDriver() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
		loopView_driver = (LoopView) contentView.findViewById(R.id.loopView);
		loopView_driver.setNotLoop();
		loopView_driver.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				position2 = index;
			}
		});
		loopView_driver.setInitPosition(position_driver);
		loopView_driver.setTextSize(20);
		TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel_wheel);
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_driver != null && popupWindow_driver.isShowing()) {
					popupWindow_driver.dismiss();
				}
			}
		});
		TextView tv_ok = (TextView) contentView.findViewById(R.id.tv_ok_wheel);
		tv_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow_driver != null && popupWindow_driver.isShowing()) {
					popupWindow_driver.dismiss();
				}
				// tv_driver and driverTable are read at the same index, which works only because
				// drivers and list_driver are built in parallel.
				position_driver = position2;
				tv_driver.setText(drivers.get(position_driver));
				driverTable = list_driver.get(position_driver);
			}
		});
		popupWindow_driver = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ColorDrawable dw = new ColorDrawable(0x0000);
		popupWindow_driver.setBackgroundDrawable(dw);
		popupWindow_driver.setOutsideTouchable(true);
		popupWindow_driver.setFocusable(true);
	}
	
	/**
	 * Requests the driver table with an empty argument. On success it rebuilds drivers from
	 * list_driver and preselects the first entry. If the response or its data part is missing, it
	 * shows the data_fail toast. A null or empty list leaves drivers empty.
	 */
	private void getDriver(){
		WSOGetDriverTable wsoTable = new WSOGetDriverTable();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(PaicheTimeActivity.this, wsoTable){
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				if(wsoTable.getResponse() != null && wsoTable.getResponse().getDataBase() != null){
					drivers = new ArrayList<String>();
					list_driver = wsoTable.getResponse().getDataBase().getDriver_table();
					if(list_driver != null && !list_driver.isEmpty()){
						for(DriverTable driver : list_driver){
							drivers.add(driver.getStaff_name());
							// These two lines run on every loop pass, but they always read index
							// 0, so the end result is the first driver.
							tv_driver.setText(drivers.get(0));
							driverTable = list_driver.get(0);
						}
					}
				}else{
					UIUtil.doToast(R.string.data_fail);
				}
			}
		});
		// The handler is attached before reqData, so the callback is in place when the response
		// arrives.
		wsoTable.setHandler(handler);
		wsoTable.reqData("");
	}
}
