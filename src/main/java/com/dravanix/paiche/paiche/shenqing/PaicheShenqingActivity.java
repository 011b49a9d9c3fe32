/*
 * Runs a vehicle request form: it shows the user's organ and name, collects car types, passenger
 * count, destination, time, approver and memo, checks them, and posts one record plus one car
 * entry per requested car through WSOSavePaiCheRecord. Car types, destination and approver live in
 * shared App fields (sqCarMap, mdd, sp) that other screens fill; onResume reads them back and
 * onDestroy clears them. On create, WSOGetSQPreDatetime returns a latest allowed time. Each date
 * from today to that day feeds cascading wheels in a popup: a change in year, month, day or hour
 * rebuilds every wheel below it and resets it to its first entry.
 */
package com.dravanix.paiche.paiche.shenqing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravanix.adapter.paiche.PaicheShenqingCarDataAdapter;
import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.PaicheRecord;
import com.dravanix.entity.paiche.SQCarTable;
import com.dravanix.entity.paiche.SubmitCarInfo;
import com.dravanix.entity.paiche.SubmitRecordInfo;
import com.dravanix.entity.paiche.SubmitRecordInfoDataBase;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.paiche.paiche.PaicheDictActivity;
import com.dravanix.paiche.paiche.PaicheShenpierActivity;
import com.dravanix.util.DateUtil;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetSQPreDatetime;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.webservice.service.WSOSavePaiCheRecord;
import com.dravanix.widget.internalrepair.NumberUtil;
import com.dravanix.widget.internalrepair.XListView;
import com.dravanix.widget.wheelviews.OnWheelChangedListener;
import com.dravanix.widget.wheelviews.WheelView;
import com.dravanix.widget.wheelviews.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 派车申请
 * 
 */
public class PaicheShenqingActivity extends Activity implements View.OnClickListener,OnWheelChangedListener {
	private XListView lv_car;
	
	private ImageView img_back;
	
	private LinearLayout ll_car;
	
	private TextView tv_submit,tv_organ,tv_contacts,et_num,tv_dict,tv_shenpi,tv_date;
	
	private RadioButton rb_shiqu,rb_qita;// 市区、其它
	
	private TextView tv_num;
	
	private EditText et_memo;
	
	private ScrollView mScrollView;
	
	
	/*************************************popupwindow'value‘s****************************************************/
	
	private List<String> datas;// 可选日期列表
	
	/**
	 * Latest allowed time from the server, split by the code as "date time" with the time as
	 * "H:m". Null until getDate succeeds, which the date click checks.
	 */
	private String date;// 最大时间
	
	private PaicheShenqingCarDataAdapter adapter;
	
	/**
	 * Backing arrays of the five wheels; each is replaced whenever the wheel above it changes, so
	 * an index from getCurrentItem is only valid for the array built last.
	 */
	private String[] years, months, days, hours, mins;
	/**
	 * currentData is the device time as read by updateHour; current is its date part with "(week)"
	 * appended, which matches the format of year-month-day built from the wheels.
	 */
	String currentData,current;
	/**
	 * lastDate is the date of the latest allowed time with "(week)" appended, compared against the
	 * selected wheel date the same way as current.
	 */
	String lastWeek,lastDate;
	String currentWeek;
	
	private WheelView id_year, id_month, id_day, id_hour, id_min;
	
	/**
	 * Half-open bounds for the hour and minute wheels: hours run start_hour to end_hour-1 and
	 * minutes start_min to end_min-1, so the defaults 0, 24, 0 and 60 give a full day.
	 */
	int start_hour=0;
	int start_min=0;
	int end_hour=24;
	int end_min=60;
	
	private String year,month,day,hour,min;
	
	private PopupWindow popupWindow;
	
	private Intent intent;
	
	/****************************************************************************************************************/
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_shenqing);
		App.addActivity(this);
		initView();
		// The first trip type is the default, so submitData always sets a type of 1 unless the
		// user picks the other button.
		rb_shiqu.setChecked(true);
		// initPop must run before getDate, because the success callback calls setUpData, which
		// writes into the wheels that initPop creates.
		initPop();
		getDate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refilled on every resume, so the header follows the current SystemEnv user.
		tv_organ.setText(SystemEnv.getUser().getOrgan_name());
		tv_contacts.setText(SystemEnv.getUser().getStaff_name());
		// A new adapter is built each resume, so car types picked on the car screen show up when
		// the user returns here.
		adapter=new PaicheShenqingCarDataAdapter(this, App.sqCarMap);
		lv_car.setAdapter(adapter);
		if (App.mdd!=null) {
			tv_dict.setText(App.mdd.getType_name());
		}
		if (App.sp!=null) {
			tv_shenpi.setText(App.sp.getStaff_name());
		}
	}
	
	private void initView() {
		mScrollView=(ScrollView) findViewById(R.id.mScrollView);
		mScrollView.smoothScrollTo(0, 0);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		
		rb_shiqu = (RadioButton) findViewById(R.id.rb_shiqu);
		rb_qita = (RadioButton) findViewById(R.id.rb_qita);
		
		tv_num = (TextView) findViewById(R.id.tv_num);
		et_memo = (EditText) findViewById(R.id.et_memo);
		et_memo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Counts the trimmed memo and shows it against 100; this watcher displays the
				// count and does not block longer input.
				int num=s.toString().trim().length();
				tv_num.setText(num+"/100");
			}
		});
		
		ll_car = (LinearLayout) findViewById(R.id.ll_car);
		ll_car.setOnClickListener(this);
		
		lv_car = (XListView) findViewById(R.id.lv_car);
		lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent=new Intent(PaicheShenqingActivity.this, PaicheShenqingCarActivity.class);
				intent.putExtra("isFrist", 1);
				startActivity(intent);
			}
		});
		
		tv_organ = (TextView) findViewById(R.id.tv_organ);
		tv_contacts = (TextView) findViewById(R.id.tv_contacts);
		
		et_num = (TextView) findViewById(R.id.et_num);
		et_num.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// An empty field counts as zero passengers, so clearing the field below re-enters
				// this watcher without showing the toast again.
				int num=0;
				if (!TextUtils.isEmpty(s.toString().trim())) {
					num=Integer.valueOf(s.toString().trim());
				}
				// Capacity is seats times count summed over all chosen car types; for example 5
				// seats × 1 plus 7 seats × 2 gives 19, so typing 20 is rejected and the field is
				// cleared.
				int total=0;
				if (App.sqCarMap!=null && !App.sqCarMap.isEmpty()) {
					for (SQCarTable car : App.sqCarMap.values()) {
						int personNum=car.getCar_personnum();
						int carNum=car.getCount();
						total=total+(personNum*carNum);
					}
				}
				if (num>total) {
					UIUtil.doToast("乘客数超出车辆核载人数！");
					et_num.setText("");
					et_num.requestFocus();
				}
			}
		});
		
		tv_dict = (TextView) findViewById(R.id.tv_dict);
		tv_dict.setOnClickListener(this);
		
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_date.setOnClickListener(this);
		
		tv_shenpi = (TextView) findViewById(R.id.tv_shenpi);
		tv_shenpi.setOnClickListener(this);
		
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		//用车时间
		case R.id.tv_date:
			// The picker needs both the latest time and the date list from getDate; if that
			// request failed or returned nothing, the user is told to reopen the screen.
			if (TextUtils.isEmpty(date) || datas==null || datas.isEmpty()) {
				UIUtil.doToast("最终时间为空，请重新进入选择");
				return;
			}
			// Dims the screen behind the popup; the popup's dismiss listener restores full
			// opacity.
			backgroundAlpha(0.5f);
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tv_submit:
			// Checks run in order: car types, passenger count, capacity, destination, time,
			// approver. The first failure shows a toast and stops.
			if(App.sqCarMap==null || App.sqCarMap.isEmpty()) {
				UIUtil.doToast("请选择车型");
				return;
			}
			String num=et_num.getText().toString().trim();
			if(TextUtils.isEmpty(num)) {
				UIUtil.doToast("请输入乘客数");
				et_num.requestFocus();
				return;
			}
			// Capacity is checked again here because the list of cars may have changed since the
			// number was typed.
			int total=0;
			if (App.sqCarMap!=null && !App.sqCarMap.isEmpty()) {
				for (SQCarTable car : App.sqCarMap.values()) {
					int personNum=car.getCar_personnum();
					int carNum=car.getCount();
					total=total+(personNum*carNum);
				}
			}
			if (Integer.valueOf(num)>total) {
				UIUtil.doToast("乘客数超出车辆核载人数！");
				et_num.setText("");
				et_num.requestFocus();
				return;
			}
			// Destination and approver are checked through their labels, which onResume fills only
			// when App.mdd and App.sp are set; submitData then reads those objects directly.
			String dict=tv_dict.getText().toString().trim();
			if (TextUtils.isEmpty(dict)) {
				UIUtil.doToast("请选择目的地");
				return;
			}
			String date=tv_date.getText().toString().trim();
			if (TextUtils.isEmpty(date)) {
				UIUtil.doToast("请选择用车时间");
				return;
			}
			String sp=tv_shenpi.getText().toString().trim();
			if (TextUtils.isEmpty(sp)) {
				UIUtil.doToast("请添加审批人");
				return;
			}
			
			submitData();
			
			break;
		case R.id.tv_dict:
			intent=new Intent(PaicheShenqingActivity.this, PaicheDictActivity.class);
			startActivity(intent);
			break;
		//添加车型
		case R.id.ll_car:
			intent=new Intent(PaicheShenqingActivity.this, PaicheShenqingCarActivity.class);
			intent.putExtra("isFrist", 1);
			startActivity(intent);
			break;
		case R.id.tv_shenpi:
			intent=new Intent(PaicheShenqingActivity.this, PaicheShenpierActivity.class);
			// The approver screen is launched with the user's organ id and a module id placed in
			// shared App fields.
			App.organ_id=SystemEnv.getUser().getOrgan_id()+"";
			App.modu_id=28;
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Builds a single-element record list from the user, destination, approver, trip type, memo,
	 * time and passenger count, plus the car list, and passes them to doSubmit.
	 */
	private void submitData() {
		List<SubmitRecordInfo> record_list=new ArrayList<SubmitRecordInfo>();
		SubmitRecordInfo record=new SubmitRecordInfo();
		record.setRecord_bm_id(SystemEnv.getUser().getOrgan_id());
		record.setRecord_bm_name(SystemEnv.getUser().getOrgan_name());
		record.setRecord_bm_person(SystemEnv.getUser().getStaff_name());
		record.setRecord_mdd_id(App.mdd.getType_id());
		record.setRecord_mdd_name(App.mdd.getType_name());
		record.setRecord_bmsp_id(App.sp.getStaff_id());
		record.setRecord_bmsp_person(App.sp.getStaff_name());
		if (rb_shiqu.isChecked()) {
			record.setPaiche_protype(1);
		}else if (rb_qita.isChecked()) {
			record.setPaiche_protype(2);
		}
		String paiche_memo=et_memo.getText().toString().trim();
		record.setPaiche_memo(paiche_memo);
		// The label holds "yyyy-MM-dd(week) HH:mm" as built by the confirm button; the date half
		// is cut at "(" so the plan date is sent as "yyyy-MM-dd HH:mm".
		String date=tv_date.getText().toString().trim();
		String date1=date.split(" ")[0];
		String date2=date.split(" ")[1];
		date1=date1.substring(0, date1.indexOf("("));
		date=date1+" "+date2;
		record.setPlan_date(date);
		record.setPlan_personnum(et_num.getText().toString().trim());
		record_list.add(record);
		
		List<SubmitCarInfo> car_list=new ArrayList<SubmitCarInfo>();
		// Expands counts into separate entries: a type chosen 3 times adds 3 identical car
		// entries, and a count of zero or less adds none.
		for (SQCarTable sqCarTable : App.sqCarMap.values()) {
			int count=sqCarTable.getCount();
			if(count>0) {
				for (int i = 0; i < count; i++) {
					SubmitCarInfo car=new SubmitCarInfo();
					car.setRecord_car_type(sqCarTable.getCar_type_id());
					car.setRecord_car_typename(sqCarTable.getType_name());
					car_list.add(car);
				}
			}
		}
		SubmitRecordInfoDataBase dataBase=new SubmitRecordInfoDataBase();
		dataBase.setRecord_info(record_list);
		dataBase.setCar_info(car_list);
		
		doSubmit(dataBase);
	}
	
	private void doSubmit(SubmitRecordInfoDataBase dataBase) {
		final WSOSavePaiCheRecord wsoSave=new WSOSavePaiCheRecord();
		// The loading handler wraps the request; only on success is a toast shown and the screen
		// closed, and that close clears the shared App state in onDestroy.
		SimpleHandler handler=new SimpleHandler(new LoadingDialogHandler(this, wsoSave) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("提交成功");
				PaicheShenqingActivity.this.finish();
			}
		});
		wsoSave.setHandler(handler);
		wsoSave.reqData(dataBase);
	}
	
	//获取最大时间
	private void getDate() {
		// On success, date receives the end time and datas receives the dates from today to the
		// end date's day. setUpData then fills the wheels. A null record leaves both unset.
		final WSOGetSQPreDatetime wsoData=new WSOGetSQPreDatetime();
		SimpleHandler handler=new SimpleHandler(new LoadingDialogHandler(this, wsoData) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				PaicheRecord record=wsoData.getData();
				if (record!=null) {
					date=record.getEnd_date();
					datas=DateUtil.getBetweenDates(DateUtil.getCurrentDay(), date.split(" ")[0]);
					setUpData();
				}
			}
		});
		wsoData.setHandler(handler);
		wsoData.reqData();
	}
	
	/*************************************popupwindow*******************************************************************/
	
	// 初始化pop
	@SuppressLint("InflateParams")
	private void initPop() {
		// The popup is full width and as tall as its content; all five wheels report changes to
		// onChanged.
		View contentView = LayoutInflater.from(PaicheShenqingActivity.this).inflate(R.layout.popupwindow_date, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		id_year = (WheelView) contentView.findViewById(R.id.id_year);
		id_year.addChangingListener(this);
		
		id_month = (WheelView) contentView.findViewById(R.id.id_month);
		id_month.addChangingListener(this);
		
		id_day = (WheelView) contentView.findViewById(R.id.id_day);
		id_day.addChangingListener(this);
		
		id_hour = (WheelView) contentView.findViewById(R.id.id_hour);
		id_hour.addChangingListener(this);
		id_min = (WheelView) contentView.findViewById(R.id.id_min);
		id_min.addChangingListener(this);

		TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		// Reads the current index of each wheel and writes "year-month-day hour:min"; the day
		// entry carries the "(week)" suffix that submitData later strips.
		TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取选中的条目的内容
				int year_index = id_year.getCurrentItem();
				int month_index = id_month.getCurrentItem();
				int day_index = id_day.getCurrentItem();
				int hour_index = id_hour.getCurrentItem();
				int min_index = id_min.getCurrentItem();
				year = years[year_index];
				month = months[month_index];
				day = days[day_index];
				hour = hours[hour_index];
				min = mins[min_index];
				tv_date.setText(year + "-" + month + "-" + day +" "+hour+":"+min);
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		// A background drawable together with outside-touchable and focusable lets a tap outside
		// the popup or the back key dismiss it.
		ColorDrawable dw = new ColorDrawable(0x00ffffff);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
	}

	// 设置添加屏幕的背景透明度
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window: 0.5 while the popup shows, 1 after it is
		// dismissed.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Each wheel rebuilds only the levels below it; a change on the minute wheel needs no
		// update.
		if (wheel == id_year) {
			updateMonth();
		} else if (wheel == id_month) {
			updateDay();
		} else if (wheel == id_day) {
			updateHour();
		} else if (wheel == id_hour) {
			updateMin();
		}
	}

	/**
	 * 设置数据
	 */
	private void setUpData() {

		// Fills the year wheel, sets five visible rows per wheel, then starts the cascade that
		// fills month, day, hour and minute.
		getYear();
		id_year.setViewAdapter(new ArrayWheelAdapter<String>(this, years));
		// 设置可见条目数量
		id_year.setVisibleItems(5);
		id_month.setVisibleItems(5);
		id_day.setVisibleItems(5);
		id_hour.setVisibleItems(5);
		id_min.setVisibleItems(5);
		updateMonth();
	}

	/**
	 * 更新月
	 */
	private void updateMonth() {
		// Takes the selected year, builds the months that datas holds for it, selects the first
		// month and moves on to days.
		int index = id_year.getCurrentItem();
		year = years[index];
		getMonth(year);
		id_month.setViewAdapter(new ArrayWheelAdapter<String>(this, months));
		id_month.setCurrentItem(0);
		updateDay();
	}

	/**
	 * 更新日
	 */
	private void updateDay() {
		// Days are looked up by "year-month", so each day entry is the third dash-separated part
		// of a datas entry, suffix included.
		int index = id_month.getCurrentItem();
		month = months[index];
		getDay(year + "-" + month);
		id_day.setViewAdapter(new ArrayWheelAdapter<String>(this, days));
		id_day.setCurrentItem(0);
		updateHour();
	}
	

	private void updateHour() {
		// Chooses the hour range for the selected day and then fills the minute wheel. Both
		// current and lastDate are recomputed here, and getMin also relies on them.
		int index = id_day.getCurrentItem();
		day = days[index];
		//获取当前系统时间
		currentData=DateUtil.getCurrentTime_yyyyMMddHHmm();
		currentWeek=DateUtil.getWeekByDateStr(currentData.split(" ")[0]);
		current=currentData.split(" ")[0]+"("+currentWeek+")";
		//获取最大时间
		lastWeek=DateUtil.getWeekByDateStr(date.split(" ")[0]);
		lastDate=date.split(" ")[0]+"("+lastWeek+")";
		// On today's date, hours start at the current hour; for example at 14:37 the wheel shows
		// 14 through 23.
		if(current.equals(year+"-"+month+"-"+day)) {
			String h=currentData.split(" ")[1].split("\\:")[0];
			String m=currentData.split(" ")[1].split("\\:")[1];
			start_hour=Integer.valueOf(h);
			start_min=Integer.valueOf(m);
			end_hour=24;
			end_min=60;
		}else if (lastDate.equals(year+"-"+month+"-"+day)) {
			start_hour=0;
			start_min=0;
			String h=date.split(" ")[1].split("\\:")[0];
			String m=date.split(" ")[1].split("\\:")[1];
			end_hour=Integer.valueOf(h)+1;
			end_min=Integer.valueOf(m)+1;
		}else {
			start_hour=0;
			start_min=0;
			end_hour=24;
			end_min=60;
		}
		getHour();
		id_hour.setViewAdapter(new ArrayWheelAdapter<String>(this, hours));
		id_hour.setCurrentItem(0);
		updateMin();
	}

	private void updateMin() {
		// Reads the selected hour into hour before getMin, which compares it against the current
		// and end hours.
		int index = id_hour.getCurrentItem();
		hour = hours[index];
		getMin();
		id_min.setViewAdapter(new ArrayWheelAdapter<String>(this, mins));
		id_min.setCurrentItem(0);
	}

	/**
	 * 获取年
	 * 
	 */
	public void getYear() {
		// Collects the year part of every date, one entry per date, and copies the list after
		// UIUtil.getList into years.
		List<String> list=new ArrayList<String>();
		for (int i = 0; i < datas.size(); i++) {
			String year=datas.get(i).split("\\-")[0];
			list.add(year);
		}
		list=UIUtil.getList(list);
		years = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			years[i]=list.get(i);
		}
	}
	
	/**
	 * 获取月
	 * 
	 */
	public void getMonth(String year) {
		// Keeps the month part of each date whose year matches, then copies the list after
		// UIUtil.getList into months.
		List<String> list=new ArrayList<String>();
		for (int i = 0; i < datas.size(); i++) {
			String date=datas.get(i).split("\\-")[0];
			if (year.equals(date)) {
				String month=datas.get(i).split("\\-")[1];
				list.add(month);
			}
		}
		list=UIUtil.getList(list);
		months = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			months[i]=list.get(i);
		}
	}
	
	/**
	 * 获取日
	 * 
	 */
	public void getDay(String month) {
		// Unlike years and months, the day list does not pass through UIUtil.getList; it holds one
		// entry per matching date, in datas order.
		List<String> list=new ArrayList<String>();
		for (int i = 0; i < datas.size(); i++) {
			String y=datas.get(i).split("\\-")[0];
			String m=datas.get(i).split("\\-")[1];
			if (month.equals(y+"-"+m)) {
				String day=datas.get(i).split("\\-")[2];
				list.add(day);
			}
		}
		days = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			days[i]=list.get(i);
		}
	}
	
	/**
	 * 获取时
	 */
	public void getHour() {
		// One entry per hour in the half-open range; 14 to 24 gives 10 entries, each formatted by
		// NumberUtil.one2Two.
		int count=end_hour-start_hour;
		hours=new String[count];
		for (int i = 0; i < hours.length; i++) {
			hours[i]=NumberUtil.one2Two(start_hour + i);
		}
	}

	/**
	 * 获取分
	 * 
	 */
	public void getMin() {
		// On today's date, a selected hour later than now allows the whole hour from 00; the
		// current hour starts at the current minute. At 14:37, hour 14 gives 37 through 59 and
		// hour 15 gives 00 through 59.
		if(current.equals(year+"-"+month+"-"+day)) {
			String h=currentData.split(" ")[1].split("\\:")[0];
			String m=currentData.split(" ")[1].split("\\:")[1];
			start_hour=Integer.valueOf(h);
			if (start_hour < Integer.valueOf(hour)) {
				start_hour=Integer.valueOf(hour);
				start_min=0;
			}else {
				start_hour=Integer.valueOf(h);
				start_min=Integer.valueOf(m);
			}
			end_hour=24;
			end_min=60;
		}else if (lastDate.equals(year+"-"+month+"-"+day)) {
			start_hour=0;
			start_min=0;
			String h=date.split(" ")[1].split("\\:")[0];
			String m=date.split(" ")[1].split("\\:")[1];
			end_hour=Integer.valueOf(h)+1;
			// Only the last hour ends at the end minute; the hours before it are whole.
			end_min=Integer.valueOf(h).equals(Integer.valueOf(hour)) ? Integer.valueOf(m)+1 : 60;
		}else {
			start_hour=0;
			start_min=0;
			end_hour=24;
			end_min=60;
		}
		
		// With an end time of 18:30, hour 18 gives 31 entries, 00 through 30, and any earlier hour
		// gives 60.
		int count=end_min-start_min;
		mins=new String[count];
		for (int i = 0; i < mins.length; i++) {
			mins[i]=NumberUtil.one2Two(start_min+i);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the shared car, destination and approver fields means the next request form
		// starts empty.
		App.sqCarMap=null;
		App.mdd=null;
		App.sp=null;
		// A popup still showing is dismissed before its reference is dropped, so it does not
		// outlive the activity's window.
		if (popupWindow!=null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow=null;
	}

	
	/****************************************************************************************************************/
}
