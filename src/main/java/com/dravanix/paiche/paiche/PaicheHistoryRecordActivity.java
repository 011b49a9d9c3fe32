/*
 * Menu screen that offers two history lists, each opened as PaicheHistoryActivity with an int
 * "type" extra: 1 for the ll_chedui entry and 2 for the ll_driver entry. Both entries start
 * hidden. initView reveals each one only when the current user's comma-separated module list
 * contains its code.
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

public class PaicheHistoryRecordActivity extends Activity implements View.OnClickListener {

	private ImageView img_back;
	private LinearLayout ll_chedui;
	private LinearLayout ll_driver;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paiche_history_record);
		App.addActivity(this);
		initView();
	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);

		ll_chedui = (LinearLayout) findViewById(R.id.ll_chedui);
		ll_chedui.setOnClickListener(this);

		ll_driver = (LinearLayout) findViewById(R.id.ll_driver);
		ll_driver.setOnClickListener(this);

		// Both entries are hidden first, so a user with neither code sees no entry at all.
		ll_chedui.setVisibility(View.GONE);
		ll_driver.setVisibility(View.GONE);
		//判断是否有用车记录权限
		String[] modulesStr = SystemEnv.getUser().getModules().trim().split(",");
		for (int i = 0; i < modulesStr.length; i++) {
			if ("26".equals(modulesStr[i])) {
				ll_driver.setVisibility(View.VISIBLE);
			} else if ("29".equals(modulesStr[i])) {
				ll_chedui.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		case R.id.ll_chedui:
			intent = new Intent(PaicheHistoryRecordActivity.this, PaicheHistoryActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;

		case R.id.ll_driver:
			intent = new Intent(PaicheHistoryRecordActivity.this, PaicheHistoryActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
