/*
 * Shows the vehicle-dispatch menu, reveals only the entry tiles whose codes appear in the current
 * user's comma-separated module list, and opens the matching screen when a tile is tapped.
 * onCreate must split the module list into qx before initView runs, because initView walks qx to
 * set visibility. onClick only starts activities and expects no result back.
 */
package com.dravanix.paiche.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.paiche.paiche.chedui.PaicheCheduiListActivity;
import com.dravanix.paiche.paiche.driver.PaicheDriverSignActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiActivity;
import com.dravanix.paiche.paiche.shenqing.PaicheShenqingListActivity;

public class PaicheActivity extends Activity implements View.OnClickListener {

	private ImageView img_back;
	private LinearLayout ll_driver;
	private LinearLayout ll_shenqing;
	private LinearLayout ll_shenpi;
	private LinearLayout ll_chedui;
	private LinearLayout ll_gongwu;
	private Intent intent;
	/**
	 * Module codes of the current user, split on commas; each entry is compared as an exact
	 * string, so a code with surrounding spaces matches nothing.
	 */
	private String[] qx = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche);
		App.addActivity(this);
		qx = SystemEnv.getUser().getModules().split(",");
		initView();
	}
	
	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		ll_shenqing = (LinearLayout) findViewById(R.id.ll_shenqing);
		ll_shenqing.setOnClickListener(this);
		ll_shenpi = (LinearLayout) findViewById(R.id.ll_shenpi);
		ll_shenpi.setOnClickListener(this);
		ll_chedui = (LinearLayout) findViewById(R.id.ll_chedui);
		ll_chedui.setOnClickListener(this);
		ll_driver = (LinearLayout) findViewById(R.id.ll_driver);
		ll_driver.setOnClickListener(this);
		ll_gongwu = (LinearLayout) findViewById(R.id.ll_gongwu);
		ll_gongwu.setOnClickListener(this);
		// This loop only ever makes tiles visible and never hides one, so a tile whose code is
		// absent keeps the visibility the layout gives it; for modules "26,29" the driver and
		// dispatch tiles are shown, and a repeated code has no further effect.
		for (int i = 0; i < qx.length; i++) {
			if (qx[i].equals("26")) {
				ll_driver.setVisibility(View.VISIBLE);
			}else if(qx[i].equals("27")){
				ll_shenqing.setVisibility(View.VISIBLE);
			}else if(qx[i].equals("28")){
				ll_shenpi.setVisibility(View.VISIBLE);
			}else if(qx[i].equals("29")){
				ll_chedui.setVisibility(View.VISIBLE);
			}else if(qx[i].equals("30")){
				ll_gongwu.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each tile starts its screen with startActivity and reuses the intent field; this menu
		// stays on the back stack, so returning from a sub-screen lands here again.
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
			// 用车申请
		case R.id.ll_shenqing:
			intent = new Intent(PaicheActivity.this, PaicheShenqingListActivity.class);
			startActivity(intent);
			break;
			// 审批车辆
		case R.id.ll_shenpi:
			intent = new Intent(PaicheActivity.this, PaicheShenpiActivity.class);
			startActivity(intent);
			break;
			//---调度员-----------------------------------
			// 现场派车
		case R.id.ll_chedui:
			intent = new Intent(PaicheActivity.this, PaicheCheduiListActivity.class);
			startActivity(intent);
			break;
			// 公务用车
		case R.id.ll_gongwu:
			intent = new Intent(PaicheActivity.this, PaicheGongwuActivity.class);
			startActivity(intent);
			break;
			//—司机-----------------------------------------------
			// 司机调车 
		case R.id.ll_driver:
			intent = new Intent(PaicheActivity.this, PaicheDriverSignActivity.class);
			startActivity(intent);
			break;
		}
	}
}
