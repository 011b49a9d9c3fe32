/*
 * Shows one dispatch record to the driver and lets the driver move it through its steps: sign for
 * it, refuse it, start, pause, continue or end the trip, or cancel. onCreate reads the record id
 * and state from the launching intent. It shows only the action rows and odometer fields that fit
 * that state, then loads the record through getDetail. Each action sends one web-service request
 * keyed by the stored id. On success it either updates the rows in place (signing) or closes the
 * screen. Ending and pausing first pass through stopKm, which checks the typed reading against the
 * loaded start reading and asks for confirmation.
 */
package com.dravanix.paiche.paiche.driver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.paiche.PaicheDetail;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.PaicheHistoryDetailActivity;
import com.dravanix.paiche.paiche.PaicheRefuseActivity;
import com.dravanix.util.DialogUtil;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOCancelPaiChe;
import com.dravanix.webservice.service.WSOContinuePaiChe;
import com.dravanix.webservice.service.WSODriverGetPaiChe;
import com.dravanix.webservice.service.WSOEndPaiChe;
import com.dravanix.webservice.service.WSOGetPaiCheRecordDetail;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.webservice.service.WSOStartPaiChe;
import com.dravanix.webservice.service.WSOTempEndPaiChe;

import java.util.List;

public class PaicheDriverDetailActivity extends Activity implements View.OnClickListener{

	private ScrollView mScrollView;
	private ImageView img_back;
	private TextView tv_organ,tv_contacts,tv_chedui,tv_num,tv_dict,tv_car,tv_protype,tv_memo;
	private TextView tv_date,tv_startKm;
	private LinearLayout ll_endKm,ll_startKm,ll_sign;
	private LinearLayout ll_start;
	private LinearLayout ll_end;
	private EditText et_endKm;
	private TextView tv_sign,tv_refuse,tv_start,tv_cancel,tv_continue;
	private TextView tv_end,tv_pause;
	
	/**
	 * Both come from the intent extras and default to 0. Every request below sends this id. The
	 * state picks the layout in onCreate and decides whether the end reading stays editable after
	 * the detail loads.
	 */
	private int id,state;
	private Intent intent;
	
	/**
	 * Holds the first row of the loaded detail. It stays null until getDetail succeeds, so both
	 * phone cases in onClick check it before reading a number.
	 */
	private PaicheDetail paicheDetail;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_driver_detail);
		App.addActivity(this);
		initView();
		
		// The action rows start hidden so that only the block for the current state is shown. A
		// state outside 2 to 5, including the default 0, leaves every action hidden and just shows
		// the details.
		ll_endKm.setVisibility(View.GONE);
		
		ll_sign.setVisibility(View.GONE);
		ll_start.setVisibility(View.GONE);
		tv_continue.setVisibility(View.GONE);
		ll_end.setVisibility(View.GONE);
		if(getIntent()!=null){
			id = getIntent().getIntExtra("id", 0);
			state = getIntent().getIntExtra("state", 0);
			// State 2 shows the signing row, 3 the start row, 4 the end row with the end-reading
			// field, and 5 only the continue button with that field. The start reading is hidden
			// for 2 and 3 and shown for 4 and 5.
			if(2==state){//已派车
				ll_sign.setVisibility(View.VISIBLE);
				ll_startKm.setVisibility(View.GONE);
			}else if(3==state){//签收
				ll_start.setVisibility(View.VISIBLE);
				ll_startKm.setVisibility(View.GONE);
			}else if(4==state){//出发
				ll_end.setVisibility(View.VISIBLE);
				ll_endKm.setVisibility(View.VISIBLE);
			}else if(5==state){//暂停
				tv_continue.setVisibility(View.VISIBLE);
				ll_endKm.setVisibility(View.VISIBLE);
			}
			getDetail(id);
		}
	}
	
	private void initView(){
		mScrollView = (ScrollView) findViewById(R.id.mScrollView);
		mScrollView.smoothScrollTo(0, 0);

		img_back = (ImageView)findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_organ = (TextView)findViewById(R.id.tv_organ);
		tv_contacts = (TextView)findViewById(R.id.tv_contacts);
		tv_contacts.setOnClickListener(this);
		tv_chedui = (TextView)findViewById(R.id.tv_chedui);
		tv_chedui.setOnClickListener(this);
		tv_num = (TextView)findViewById(R.id.tv_num);
		tv_dict = (TextView)findViewById(R.id.tv_dict);
		tv_car = (TextView)findViewById(R.id.tv_car);
		tv_protype = (TextView)findViewById(R.id.tv_protype);
		tv_memo = (TextView)findViewById(R.id.tv_memo);
		tv_date = (TextView)findViewById(R.id.tv_date);
		ll_endKm = (LinearLayout) findViewById(R.id.ll_endKm);
		et_endKm = (EditText) findViewById(R.id.et_endKm);
		ll_startKm = (LinearLayout) findViewById(R.id.ll_startKm);
		tv_startKm = (TextView)findViewById(R.id.tv_startKm);
		ll_sign = (LinearLayout) findViewById(R.id.ll_sign);
		ll_start = (LinearLayout) findViewById(R.id.ll_start);
		tv_sign = (TextView)findViewById(R.id.tv_sign);
		tv_sign.setOnClickListener(this);
		tv_refuse = (TextView)findViewById(R.id.tv_refuse);
		tv_refuse.setOnClickListener(this);
		tv_start = (TextView)findViewById(R.id.tv_start);
		tv_start.setOnClickListener(this);
		tv_cancel= (TextView)findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);
		ll_end = (LinearLayout) findViewById(R.id.ll_end);
		tv_continue= (TextView)findViewById(R.id.tv_continue);
		tv_continue.setOnClickListener(this);
		tv_end = (TextView)findViewById(R.id.tv_end);
		tv_end.setOnClickListener(this);
		tv_pause = (TextView)findViewById(R.id.tv_pause);
		tv_pause.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back://返回
				finish();
				break;
			case R.id.tv_contacts://联系人
				if(paicheDetail==null){
					UIUtil.doToast("暂无可拨打电话");
					return;
				}
				String moblie1 = paicheDetail.getRecord_bm_personphone();
				if(TextUtils.isEmpty(moblie1)){
					UIUtil.doToast("暂无可拨打电话");
					return;
				}
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + moblie1));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case R.id.tv_chedui://车队
				if(paicheDetail==null){
					UIUtil.doToast("暂无可拨打电话");
					return;
				}
				String moblie2 = paicheDetail.getRecord_driver_leaderphone();
				if(TextUtils.isEmpty(moblie2)){
					UIUtil.doToast("暂无可拨打电话");
					return;
				}
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + moblie2));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case R.id.tv_sign://签收
				doSign();
				break;
			case R.id.tv_refuse://拒绝
				// Refusal happens on its own screen, launched with type 2. Its result comes back
				// in onActivityResult under request code 0.
				intent = new Intent(this, PaicheRefuseActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("type",2);
				startActivityForResult(intent, 0);
				break;
			case R.id.tv_start://开始行程
				doStart();
				break;
			case R.id.tv_cancel:
				doCancel();
				break;
			case R.id.tv_continue://继续行程
				doContinue();
				break;
			case R.id.tv_end://行程结束
				// End and pause share one validation path; the argument 1 means end and 2 means
				// pause.
				stopKm(1);
				break;
			case R.id.tv_pause://暂停行程
				stopKm(2);
				break;
			default:
				break;
		}
	}
	
	private void getDetail(int id){
		WSOGetPaiCheRecordDetail wsoTable = new WSOGetPaiCheRecordDetail();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// A missing response or payload shows the generic failure toast. An empty row list
				// shows nothing and leaves the fields and paicheDetail as they were.
				if (null != wsoTable.getResponse() && null != wsoTable.getResponse().getDataBase()) {
					List<PaicheDetail> list = wsoTable.getResponse().getDataBase().getPaiche_detail();
					if (null!=list&&!list.isEmpty()) {
						paicheDetail = list.get(0);
						if(paicheDetail!=null){
							tv_organ.setText(paicheDetail.getRecord_bm_name());
							tv_contacts.setText(paicheDetail.getRecord_bm_person());
							tv_chedui.setText(paicheDetail.getRecord_driver_leadername());
							tv_num.setText(paicheDetail.getPlan_personnum()+"人");
							tv_dict.setText(paicheDetail.getRecord_mdd_name());
							tv_car.setText(paicheDetail.getRecord_car_typename()+"  "+paicheDetail.getRecord_car_number()+"  "+paicheDetail.getRecord_car_name());
							// Only types 1 and 2 set a label; any other value leaves the text view
							// unchanged.
							int type = paicheDetail.getPaiche_protype();
							if(1==type){
								tv_protype.setText("市区用车");
							}else if(2==type){
								tv_protype.setText("长途及节假日用车");
							}
							tv_memo.setText(paicheDetail.getPaiche_memo());
							tv_date.setText(paicheDetail.getPlan_date());
						
							// This text is later parsed by stopKm as the start reading, so ending
							// or pausing depends on it being filled here.
							tv_startKm.setText(paicheDetail.getStart_num());
							
							// In state 5 the end reading was already given when pausing, so it is
							// shown and locked. In every other state the field stays editable for
							// the driver to type into.
							if(5==state){
								et_endKm.setEnabled(false);
								et_endKm.setText(paicheDetail.getEnd_num());
							}else{
								et_endKm.setEnabled(true);
							}
						}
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
	 * 签收
	 */
	private void doSign(){
		// Signing updates the screen in place: the signing row is replaced by the start row, so
		// the driver can start without reopening the record.
		WSODriverGetPaiChe wsoTable = new WSODriverGetPaiChe();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("签收成功");
				ll_startKm.setVisibility(View.GONE);
				ll_sign.setVisibility(View.GONE);
				ll_start.setVisibility(View.VISIBLE);
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id);
	}
	
	/**
	 * 开始行程
	 */
	private void doStart(){
		WSOStartPaiChe wsoTable = new WSOStartPaiChe();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("开始行程");
				finish();
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id);
	}
	
	/**
	 * 取消派车
	 */
	private void doCancel(){
		WSOCancelPaiChe wsoTable = new WSOCancelPaiChe();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("取消成功");
				finish();
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id);
	}
	
	/**
	 * 继续行程
	 */
	private void doContinue(){
		WSOContinuePaiChe wsoTable = new WSOContinuePaiChe();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("继续行程");
				finish();
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id);
	}
	
	/**
	 * 行程结束
	 */
	private void doEnd(String end_num){
		WSOEndPaiChe wsoTable = new WSOEndPaiChe();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("行程结束");
				// After ending, the history detail for the same id opens before this screen
				// closes, so going back does not return here.
				intent = new Intent(PaicheDriverDetailActivity.this,PaicheHistoryDetailActivity.class);
				intent.putExtra("id", id);
				startActivity(intent);
				
				finish();
			}
		});
		wsoTable.setHandler(handler);
		// End and pause send the trimmed text from the field, not the parsed number.
		wsoTable.reqData(id, end_num);
	}
	
	/**
	 * 暂停行程
	 */
	private void doPause(String end_num){
		WSOTempEndPaiChe wsoTable = new WSOTempEndPaiChe();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wsoTable) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("暂停行程");
				finish();
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id, end_num);
	}
	
	
	private void stopKm(final int type){
		// An empty reading only shows a prompt for end or pause and moves focus to the field;
		// nothing is sent.
		String endKm = et_endKm.getText().toString().trim();
		if(TextUtils.isEmpty(endKm)){
			if(1==type){
				UIUtil.doToast("请输入结束公里数");
			}else if(2==type){
				UIUtil.doToast("请输入暂停公里数");
			}
			et_endKm.requestFocus();
		}else{
			// Rejects a reading that starts or ends with a dot before parsing. For example ".5"
			// and "12." are refused, while "12.5" passes on to Double.valueOf.
			if(endKm.contains(".")){
				int index = endKm.indexOf(".");
				if(index==0){
					UIUtil.doToast("公里数格式不正确,请重新输入");
					return;
				}else{
					if(index+1==endKm.length()){
						UIUtil.doToast("公里数格式不正确,请重新输入");
						return;
					}
				}
			}
			double end = Double.valueOf(endKm);
			String startKm = tv_startKm.getText().toString().trim();
			// Without the start reading (the detail did not load) there is nothing to compare with.
			if(TextUtils.isEmpty(startKm)){
				UIUtil.doToast(R.string.data_fail);
				return;
			}
			double start = Double.valueOf(startKm);
			// A reading equal to the start is accepted. With start 100, an end of 99.9 is refused,
			// while 100 or 120.5 goes on to the confirmation dialog.
			if(end<start){
				UIUtil.doToast("结束公里数应大于开始公里数");
			}else{
				DialogUtil.confirmIosDialog(this, "温馨提示", "请确定公里数是否输入正确？", "确定", "取消", new DialogUtil.DialogSelectListener() {
					
					@Override
					public void yes(String editTextContent) {
						// The field is read again on confirmation, so the value sent is whatever
						// it holds when the driver taps yes. Cancelling the dialog sends nothing.
						String end_num = et_endKm.getText().toString().trim();
						if(1==type){
							doEnd(end_num);
						}else if(2==type){
							doPause(end_num);
						}
					}
					
					@Override
					public void no() {}
				});
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the refusal screen. A result code of 1 from it closes this screen too;
		// any other result keeps it open.
		if(requestCode==0){
			if(1==resultCode){
				finish();
			}
		}
	}
	
}
