/*
 * Starts an official-use trip on the spot. The form is prefilled with the current user as
 * department contact, approver and driver; the user picks destination, car and department, and
 * tapping start validates the form, builds one record and one car entry and submits them.
 * Destination and car choices travel through the shared App fields mdd, sqCarTable and
 * paicheCarTable, which are cleared on create and on destroy and read back in onResume; the
 * department comes back through onActivityResult. After the server accepts the trip, a dialog
 * sends the user to the driver sign-off screen and this form closes.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.SubmitGongwuCarInfo;
import com.dravanix.entity.paiche.SubmitGongwuRecordInfo;
import com.dravanix.entity.paiche.SubmitGongwuRecordInfoDataBase;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.paiche.paiche.driver.PaicheDriverSignActivity;
import com.dravanix.util.DateUtil;
import com.dravanix.util.DialogUtil;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.webservice.service.WSOSavePaiCheRecordForGongwu;

import java.util.ArrayList;
import java.util.List;

public class PaicheBaozhangActivity extends Activity implements View.OnClickListener {

	private ScrollView mScrollView;
	private ImageView img_back;
	private RadioButton rb_shiqu;
	private RadioButton rb_qita;
	private TextView tv_num;
	private EditText et_memo;
	
	private LinearLayout ll_organ;
	private TextView tv_organ;
	private TextView tv_contacts;
	private TextView tv_sp;
	private TextView tv_driver;
	private EditText et_num;
	private TextView tv_dict;
	private TextView tv_car;
	private TextView tv_start;
	private TextView tv_cancel;
	
	/**
	 * Department sent as both the requesting and the approving department; it starts as the user's
	 * own and is replaced by the picker's result.
	 */
	private String organ_name;
	private int organ_id;

	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_baozhang);
		App.addActivity(this);
		// Clearing these shared selections first keeps choices made on an earlier visit from
		// showing up or being submitted here.
		App.paicheCarTable = null;
		App.sqCarTable = null;
		App.mdd = null;
		initView();
		rb_shiqu.setChecked(true);
		organ_name = SystemEnv.getUser().getOrgan_name()+"";
		organ_id = SystemEnv.getUser().getOrgan_id();
		tv_organ.setText(organ_name);
		tv_contacts.setText(SystemEnv.getUser().getStaff_name());
		tv_sp.setText(SystemEnv.getUser().getStaff_name());
		tv_driver.setText(SystemEnv.getUser().getStaff_name());
		// Passenger count defaults to 1 with the cursor placed after it, so the user can edit it
		// without tapping to the end.
		et_num.setText("1");
		et_num.setSelection(et_num.getText().toString().length());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so a destination or car stored in App while a picker
		// was in front appears here; the car label reads number, a space, then name.
		if (App.mdd != null) {
			tv_dict.setText(App.mdd.getType_name());
		}
		if (App.paicheCarTable != null) {
			tv_car.setText(App.paicheCarTable.getCar_number()+" "+App.paicheCarTable.getCar_name());
		}
	}
	
	private void initView() {
		mScrollView = (ScrollView) findViewById(R.id.mScrollView);
		mScrollView.smoothScrollTo(0, 0); 
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		rb_shiqu = (RadioButton) findViewById(R.id.rb_shiqu);
		rb_qita = (RadioButton) findViewById(R.id.rb_qita);
		tv_num = (TextView) findViewById(R.id.tv_num);
		et_memo = (EditText) findViewById(R.id.et_memo);
		// 获取EditText的文字个数监听事件
		et_memo.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {
				// The counter counts trimmed text, so "  ab " shows 2/100; this listener only
				// displays the count.
				int num = s.toString().trim().length();
				tv_num.setText(num+"/100");
			}
		});
		ll_organ = (LinearLayout) findViewById(R.id.ll_organ);
		ll_organ.setOnClickListener(this);
		tv_organ = (TextView) findViewById(R.id.tv_organ);
		tv_contacts = (TextView) findViewById(R.id.tv_contacts);
		tv_sp = (TextView) findViewById(R.id.tv_sp);
		tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_driver.setOnClickListener(this);
		et_num = (EditText) findViewById(R.id.et_num);
		tv_dict = (TextView) findViewById(R.id.tv_dict);
		tv_dict.setOnClickListener(this);
		tv_car = (TextView) findViewById(R.id.tv_car);
		tv_car.setOnClickListener(this);
		tv_start = (TextView) findViewById(R.id.tv_start);
		tv_start.setOnClickListener(this);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
			// 部门
		case R.id.ll_organ:
			intent = new Intent(PaicheBaozhangActivity.this, PaicheOrganActivity.class);
			startActivityForResult(intent, 0);
			break;
			// 司机电话
		case R.id.tv_driver:
			String moblie=SystemEnv.getUser().getMobile();
			if(TextUtils.isEmpty(moblie)){
				UIUtil.doToast("暂无可拨打电话");
				return;
			}
			// ACTION_DIAL opens the dialer with the user's own number filled in and places no call
			// by itself.
			intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+moblie));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
			// 目的地
		case R.id.tv_dict:
			intent = new Intent(PaicheBaozhangActivity.this, PaicheDictActivity.class);
			startActivity(intent);
			break;
			// 车辆类型
		case R.id.tv_car:
			intent = new Intent(PaicheBaozhangActivity.this, PaicheCarTypeActivity.class);
			startActivity(intent);
			break;
			// 开始
		case R.id.tv_start:
				// Checks run in the order destination, passenger count, car, and the first empty
				// one stops submission with a toast; the department is not checked because it
				// starts prefilled.
				String dict = tv_dict.getText().toString().trim();
				if (TextUtils.isEmpty(dict)) {
					UIUtil.doToast("请选择目的地");
					return;
				}
				String num = et_num.getText().toString().trim();
				if (TextUtils.isEmpty(num)) {
					UIUtil.doToast("请输入乘客数");
					et_num.requestFocus();
					return;
				}
				String car = tv_car.getText().toString().trim();
				if (TextUtils.isEmpty(car)) {
					UIUtil.doToast("请选择车号");
					return;
				}
				submitData();
			break;
			// 取消
		case R.id.tv_cancel:
			finish();
			break;
		}
	}

	private void submitData() {
		List<SubmitGongwuCarInfo> car_list = new ArrayList<SubmitGongwuCarInfo>();
		SubmitGongwuCarInfo car = new SubmitGongwuCarInfo();
		// The car entry is filled only when both the chosen car and the car type are set;
		// otherwise a blank entry is still added, so car_list always holds exactly one element.
		if (App.paicheCarTable != null && App.sqCarTable != null) {
			car.setRecord_car_type(App.sqCarTable.getCar_type_id());
			car.setRecord_car_typename(App.sqCarTable.getType_name());
			car.setRecord_car_id(App.paicheCarTable.getRecord_car_id());
			car.setRecord_car_name(App.paicheCarTable.getCar_name());
			car.setRecord_car_number(App.paicheCarTable.getCar_number());
			// The current user is recorded as the driver of the trip.
			car.setRecord_driver(Integer.valueOf(SystemEnv.getUser().getStaff_id()));
			car.setRecord_driver_name(SystemEnv.getUser().getStaff_name());
		}
		car_list.add(car);
		
		List<SubmitGongwuRecordInfo> record_list = new ArrayList<SubmitGongwuRecordInfo>();
		SubmitGongwuRecordInfo record = new SubmitGongwuRecordInfo();
		record.setRecord_bm_id(organ_id);
		record.setRecord_bm_name(organ_name);
		record.setRecord_bmsp_id(organ_id);
		record.setRecord_bm_person(SystemEnv.getUser().getStaff_name());
		record.setRecord_bmsp_person(SystemEnv.getUser().getStaff_name());
		// The planned time is the moment of submission, not a time the user picks.
		record.setPlan_date(DateUtil.getCurrentTime_yyyyMMddHHmm());
		// Parsed from the field that onClick already checked as non-empty.
		int num = Integer.valueOf(et_num.getText().toString().trim());
		record.setPlan_personnum(num);
		if (App.mdd != null) {
			record.setRecord_mdd_id(App.mdd.getType_id());
			record.setRecord_mdd_name(App.mdd.getType_name());
		}
		// Trip scope is coded 1 for the first radio button and 2 for the second; if neither is
		// checked the field keeps the record's default.
		if (rb_shiqu.isChecked()) {
			record.setPaiche_protype(1);
		} else if (rb_qita.isChecked()) {
			record.setPaiche_protype(2);
		}
		String paiche_memo = et_memo.getText().toString().trim();
		record.setPaiche_memo(paiche_memo);
		record_list.add(record);
		
		SubmitGongwuRecordInfoDataBase dataBase = new SubmitGongwuRecordInfoDataBase();
		dataBase.setCar_info(car_list);
		dataBase.setRecord_info(record_list);
		
		doSubmit(dataBase);
	}

	
	/**
	 * 公务用车提交
	 * @param dataBase
	 */
	private void doSubmit(SubmitGongwuRecordInfoDataBase dataBase) {
		WSOSavePaiCheRecordForGongwu wsoTable = new WSOSavePaiCheRecordForGongwu();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// The trip is ended from the driver sign-off screen, so confirming the dialog
				// opens that screen and closes this form.
				DialogUtil.customDialog(PaicheBaozhangActivity.this, "行程已开始，请到“司机签收”中结束行程", "我知道了", new DialogUtil.DialogAlertListener() {
					@Override
					public void yes() {
						intent = new Intent(PaicheBaozhangActivity.this, PaicheDriverSignActivity.class);
						startActivity(intent);
						finish();
					}
				});
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(dataBase);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 部门
		if (requestCode == 0 && 1 == resultCode) {
			organ_name = data.getStringExtra("name");
			organ_id = data.getIntExtra("id", 0);
			tv_organ.setText(organ_name+"");
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared selections again so the next screen that reads them does not see this
		// trip's choices.
		App.paicheCarTable = null;
		App.sqCarTable = null;
		App.mdd = null;
	}
	
	
}
