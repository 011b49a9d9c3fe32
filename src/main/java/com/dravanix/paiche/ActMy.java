/*
 * Shows the signed-in user's name and department, and opens the history, project-switch and
 * settings pages. Each entry goes through ActBase.transfer, so a page that cannot be started shows
 * a toast instead of crashing.
 */
package com.dravanix.paiche;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanix.paiche.mysetting.SettingActivity;
import com.dravanix.paiche.paiche.PaicheHistoryRecordActivity;

/**
 * 我的：用户姓名、部门，以及用车记录、切换项目、设置入口
 * */
public class ActMy extends ActBase implements View.OnClickListener {

	private ImageView img_back;
	private TextView tv_name, tv_organ, tv_history, tv_switch, tv_setting;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my;
	}

	@Override
	protected void initUI() {
		super.initUI();
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		// Calls SystemEnv.getUser() with no null check, so this page must only be opened while a
		// user is saved.
		tv_name.setText(SystemEnv.getUser().getStaff_name());
		tv_organ = (TextView) findViewById(R.id.tv_organ);
		tv_organ.setText("部门:  " + SystemEnv.getUser().getOrgan_name());
		tv_history = (TextView) findViewById(R.id.tv_history);
		tv_history.setOnClickListener(this);
		tv_switch = (TextView) findViewById(R.id.tv_switch);
		tv_switch.setOnClickListener(this);
		tv_setting = (TextView) findViewById(R.id.tv_setting);
		tv_setting.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_history:
			// History and settings pages live in other packages; all three entries use request
			// code 0 through transfer.
			transfer(PaicheHistoryRecordActivity.class);
			break;
		case R.id.tv_switch:
			transfer(SwitchProjectActivity.class);
			break;
		case R.id.tv_setting:
			transfer(SettingActivity.class);
			break;
		default:
			break;
		}
	}
}
