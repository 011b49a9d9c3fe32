/*
 * Builds and submits an official-use trip for the current user, who is filled in as department
 * applicant, approver and driver. The form reads the department from this activity's own result
 * and reads the destination and car choices from static fields on App, refreshing them in
 * onResume. The start button checks the required fields, then submitData turns the form into one
 * car entry and one trip entry and doSubmit sends them to the web service. Those App fields are
 * cleared when the screen is created and destroyed, so a new form starts empty.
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

public class PaicheGongwuActivity extends Activity implements View.OnClickListener {

	// 返回、部门、申请人、驾驶员
	private ImageView img_back;
	private LinearLayout ll_organ;
	private TextView tv_organ, tv_contacts, tv_sp, tv_driver;

	// 事区/其它、目的地、人数、车型、车号,取消、开始行程
	private RadioButton rb_shiqu, rb_qita;
	private TextView tv_dict, tv_car, tv_start, tv_cancel;
	private EditText et_num;

	// 备注
	private EditText et_memo;
	private TextView tv_num;

	/**
	 * These start as the signed-in user's department and are replaced by the department picker's
	 * result; submitData sends organ_id both as the department id and as the approving department
	 * id.
	 */
	private String organ_name;
	private int organ_id;

	/**
	 * Shared by every screen this activity launches, including the launch from the success dialog.
	 */
	private Intent intent;
	private ScrollView mScrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_gongwu);
		App.addActivity(this);

		// 将选择车型、车号、目的地信息清空
		App.paicheCarTable = null;
		App.sqCarTable = null;
		App.mdd = null;

		initView();

		// The trip type starts on the first option, so submitData sends 1 unless the user switches
		// it.
		rb_shiqu.setChecked(true);

		// Appending an empty string turns a null department name into the text "null" rather than
		// a null.
		organ_name = SystemEnv.getUser().getOrgan_name() + "";
		organ_id = SystemEnv.getUser().getOrgan_id();
		tv_organ.setText(organ_name);
		tv_contacts.setText(SystemEnv.getUser().getStaff_name());
		// The signed-in staff member fills the applicant, approver and driver fields; submitData
		// uses the same name again.
		tv_sp.setText(SystemEnv.getUser().getStaff_name());
		tv_driver.setText(SystemEnv.getUser().getStaff_name());

		et_num.setText("1");
		// Puts the cursor after the default passenger count of 1 so typing adds to it.
		et_num.setSelection(et_num.getText().toString().length());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The destination and car screens are started without a result, so their choices reach
		// this form only through these App fields; they are read each time the screen comes back
		// to the front.
		if (App.mdd != null) {
			tv_dict.setText(App.mdd.getType_name());
		}

		if (App.paicheCarTable != null) {
			tv_car.setText(App.paicheCarTable.getCar_number() + " " + App.paicheCarTable.getCar_name());
		}
	}

	private void initView() {
		mScrollView = (ScrollView) findViewById(R.id.mScrollView);
		mScrollView.smoothScrollTo(0, 0);

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		// 事区/其它、备注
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
				// The counter shows the trimmed length, so "  ab " reads 2/100; it only displays
				// the count and does not limit input.
				int num = s.toString().trim().length();
				tv_num.setText(num + "/100");
			}
		});

		// 部门、申请人、驾驶员
		ll_organ = (LinearLayout) findViewById(R.id.ll_organ);
		ll_organ.setOnClickListener(this);
		tv_organ = (TextView) findViewById(R.id.tv_organ);
		tv_contacts = (TextView) findViewById(R.id.tv_contacts);
		tv_sp = (TextView) findViewById(R.id.tv_sp);
		tv_driver = (TextView) findViewById(R.id.tv_driver);
		tv_driver.setOnClickListener(this);

		// 目的地、人数、车型、车号
		et_num = (EditText) findViewById(R.id.et_num);
		tv_dict = (TextView) findViewById(R.id.tv_dict);
		tv_dict.setOnClickListener(this);
		tv_car = (TextView) findViewById(R.id.tv_car);
		tv_car.setOnClickListener(this);

		// 开始行程
		tv_start = (TextView) findViewById(R.id.tv_start);
		tv_start.setOnClickListener(this);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back and cancel both just finish; the department row waits for a result with request
		// code 0, and the destination and car rows open pickers that report through App.
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		case R.id.ll_organ:
			// 选择部门
			intent = new Intent(this, PaicheOrganActivity.class);
			startActivityForResult(intent, 0);
			break;

		case R.id.tv_driver:
			// Dials the signed-in user's own mobile number, since the driver shown is that user;
			// with no number only a toast is shown.
			String moblie = SystemEnv.getUser().getMobile();
			if (TextUtils.isEmpty(moblie)) {
				UIUtil.doToast("暂无可拨打电话");
			} else {
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + moblie));// 打开拨号界面
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			break;

		case R.id.tv_dict:
			intent = new Intent(this, PaicheDictActivity.class);
			startActivity(intent);
			break;

		case R.id.tv_car:

			intent = new Intent(this, PaicheCarTypeActivity.class);
			startActivity(intent);

			break;

		case R.id.tv_start:
			// The checks run in screen order, and the first one that fails shows its toast and
			// stops; the memo and trip type are never required.
			String dict = tv_dict.getText().toString().trim();
			if (TextUtils.isEmpty(dict)) {
				UIUtil.doToast("请选择目的地");
				break;
			}

			String num = et_num.getText().toString().trim();
			if (TextUtils.isEmpty(num)) {
				UIUtil.doToast("请输入乘客数");
				et_num.requestFocus();
				break;
			}
			String car = tv_car.getText().toString().trim();
			if (TextUtils.isEmpty(car)) {
				UIUtil.doToast("请选择车号");
				break;
			}

			submitData();

			break;

		case R.id.tv_cancel:
			finish();
			break;
		}
	}

	/**
	 * 提交派车信息
	 */
	private void submitData() {

		// 车辆信息
		List<SubmitGongwuCarInfo> car_list = new ArrayList<SubmitGongwuCarInfo>();
		// car_list always holds exactly one entry; if either the car type or the car is missing,
		// that entry keeps its default field values.
		SubmitGongwuCarInfo car = new SubmitGongwuCarInfo();
		if (App.paicheCarTable != null && App.sqCarTable != null) {
			car.setRecord_car_type(App.sqCarTable.getCar_type_id());
			car.setRecord_car_typename(App.sqCarTable.getType_name());
			car.setRecord_car_id(App.paicheCarTable.getRecord_car_id());
			car.setRecord_car_name(App.paicheCarTable.getCar_name());
			car.setRecord_car_number(App.paicheCarTable.getCar_number());
			// The staff id is held as text and turned into an Integer here for the driver field.
			car.setRecord_driver(Integer.valueOf(SystemEnv.getUser().getStaff_id()));
			car.setRecord_driver_name(SystemEnv.getUser().getStaff_name());
		}
		car_list.add(car);

		// 行驶信息
		List<SubmitGongwuRecordInfo> record_list = new ArrayList<SubmitGongwuRecordInfo>();
		SubmitGongwuRecordInfo record = new SubmitGongwuRecordInfo();
		record.setRecord_bm_id(organ_id);
		record.setRecord_bm_name(organ_name);
		record.setRecord_bmsp_id(organ_id);
		record.setRecord_bm_person(SystemEnv.getUser().getStaff_name());
		record.setRecord_bmsp_person(SystemEnv.getUser().getStaff_name());
		// The planned time is the moment of submission, because the trip starts right away.
		record.setPlan_date(DateUtil.getCurrentTime_yyyyMMddHHmm());
		// onClick has already rejected an empty count, so this parses a non-empty trimmed string,
		// for example "3" becomes 3.
		int num = Integer.valueOf(et_num.getText().toString().trim());
		record.setPlan_personnum(num);
		if (App.mdd != null) {
			record.setRecord_mdd_id(App.mdd.getType_id());
			record.setRecord_mdd_name(App.mdd.getType_name());
		}

		// The first radio button maps to type 1 and the second to type 2; if neither is checked
		// the type is left unset.
		if (rb_shiqu.isChecked()) {
			record.setPaiche_protype(1);
		} else if (rb_qita.isChecked()) {
			record.setPaiche_protype(2);
		}
		String paiche_memo = et_memo.getText().toString().trim();
		record.setPaiche_memo(paiche_memo);

		record_list.add(record);

		// Both single-entry lists are wrapped in one request object, which is the only argument
		// doSubmit sends.
		SubmitGongwuRecordInfoDataBase dataBase = new SubmitGongwuRecordInfoDataBase();
		dataBase.setCar_info(car_list);
		dataBase.setRecord_info(record_list);

		doSubmit(dataBase);
	}

	private void doSubmit(SubmitGongwuRecordInfoDataBase dataBase) {

		// The loading handler is given the same service object, so it can follow this request;
		// only a success response reaches the overridden doSuccess.
		final WSOSavePaiCheRecordForGongwu wsoTable = new WSOSavePaiCheRecordForGongwu();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);

				// The trip is reported as started; confirming the dialog opens the driver sign-off
				// screen and closes this form.
				DialogUtil.customDialog(PaicheGongwuActivity.this, "行程已开始，请到“司机签收”中结束行程", "我知道了", new DialogUtil.DialogAlertListener() {

					@Override
					public void yes() {
						intent = new Intent(PaicheGongwuActivity.this, PaicheDriverSignActivity.class);
						startActivity(intent);
						finish();
					}
				});
			}
		});
		// The handler must be attached before reqData so that the response has somewhere to go.
		wsoTable.setHandler(handler);
		wsoTable.reqData(dataBase);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the department picker uses request code 0; result code 1 carries "name" and "id",
		// and the id falls back to 0 when it is missing.
		if (requestCode == 0) {
			if (1 == resultCode) {
				organ_name = data.getStringExtra("name");
				organ_id = data.getIntExtra("id", 0);
				tv_organ.setText(organ_name + "");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 将选择车型、车号、目的地信息清空
		App.paicheCarTable = null;
		App.sqCarTable = null;
		App.mdd = null;
	}
}
