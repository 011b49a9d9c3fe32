/*
 * Lets a dispatcher pick an approver and then approve the request whose id arrived in the
 * launching intent. The picker screen is expected to leave its choice in the shared App.sp,
 * onResume copies that name into the label, and the submit button sends the approval with that
 * staff member. App.sp is cleared when this screen is destroyed, so a later screen does not
 * inherit the pick.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.paiche.driver.PaicheDriverDetailActivity;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.webservice.service.WSOShenpiPaiChe;

/**
 * 审批人
 */
public class PaicheAddStaffActivity extends Activity implements View.OnClickListener{

	private ImageView img_back;
	private TextView tv_staff;
	private TextView tv_submit;
	private int id;
	private int type;
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_add_staff);
		App.addActivity(this);
		initView();
		if (getIntent() != null) {
			// Missing extras fall back to 0, so an approval would then be sent for request id 0.
			id = getIntent().getIntExtra("id", 0);
			type = getIntent().getIntExtra("type", 0);
		}
	}
	
	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_staff = (TextView) findViewById(R.id.tv_staff);
		tv_staff.setOnClickListener(this);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (App.sp != null) {
			tv_staff.setText(App.sp.getStaff_name());
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
			// 选择审批人
		case R.id.tv_staff:
			intent = new Intent(PaicheAddStaffActivity.this, PaicheShenpierActivity.class);
			startActivity(intent);
			break;
			// 同意
		case R.id.tv_submit:
			// The check is on the label text rather than on App.sp, so when the label is filled
			// but App.sp is null the else branch sends staff id 0 and an empty name.
			String spperson = tv_staff.getText().toString().trim();
			if (TextUtils.isEmpty(spperson)) {
				UIUtil.doToast("请选择审批人");
				return;
			}
			if (App.sp != null) {
				doAgree(id,1,"同意",App.sp.getStaff_id(), App.sp.getStaff_name());
			} else {
				doAgree(id,1,"同意",0, "");
			}
			
			break;
		}
	}
	
	/**
	 * 调度员同意
	 * @param id
	 * @param state
	 * @param keyTxt
	 * @param spperson_id
	 * @param name
	 */
	private void doAgree(int id, int state,String keyTxt,int spperson_id,String name) {
		WSOShenpiPaiChe wsoTable=new WSOShenpiPaiChe();
		SimpleHandler handler=new SimpleHandler(new LoadingDialogHandler(this, wsoTable){
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				UIUtil.doToast("同意审批");
				// On success the shared App.sqAgree flag is set to 1 and result code 2 goes back
				// to whichever screen started this one for a result.
				App.sqAgree = 1;
				intent=new Intent(PaicheAddStaffActivity.this, PaicheDriverDetailActivity.class);
				setResult(2, intent);
				finish();
			}
		});
		wsoTable.setHandler(handler);
		wsoTable.reqData(id, state, keyTxt,spperson_id,name);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.sp=null;
	}
}
