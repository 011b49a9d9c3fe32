/*
 * Home screen shown after login: it shows the user's name and department, shows only the module
 * entries whose codes appear in the user's module list, and opens the matching screen when an
 * entry is tapped. On creation it first forwards a push type from the launching intent to its
 * target screen. It then runs the upgrade check, builds the push helper and the view, and finally
 * loads the user's projects. The project request stores the first project in SystemEnv and then
 * starts the push-tag request, which needs jpushUtil to be built already. Back must be pressed
 * twice within two seconds to leave the app.
 */
package com.dravanix.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravanix.common.handler.DummyMessageHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.Project;
import com.dravanix.paiche.paiche.PaicheBaozhangActivity;
import com.dravanix.paiche.paiche.PaicheGongwuActivity;
import com.dravanix.paiche.paiche.chedui.PaicheCheduiListActivity;
import com.dravanix.paiche.paiche.driver.PaicheDriverSignActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiHangActivity;
import com.dravanix.paiche.paiche.shenpi.PaicheShenpiZongActivity;
import com.dravanix.paiche.paiche.shenqing.PaicheShenqingListActivity;
import com.dravanix.util.JpushUtil;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOGetProjects;
import com.dravanix.webservice.service.WSOGetPushTag;
import com.dravanix.webservice.service.WSOResponse;

import java.util.List;

/**
 * APP首页
 *
 * */
public class ActHome extends Activity implements View.OnClickListener {

	/**
	 * Module entry rows. Every one except ll_my starts hidden, and initView shows each one
	 * according to the user's module codes.
	 */
	private LinearLayout ll_my, ll_shenqing, ll_shenpi,ll_shenpi_hang,ll_shenpi_zong, ll_chedui, ll_siji, ll_gongwu,ll_baozhang;
	private TextView tv_name, tv_organ;
	/**
	 * Shared by onClick and jpushTransfer. jpushTransfer first points it at the launching intent.
	 */
	private Intent intent;
	private String[] modulesStr;
	private JpushUtil jpushUtil;
	/**
	 * Push category read from the launching intent's "push_type" extra. It is cleared once it has
	 * been routed.
	 */
	private String push_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		App.addActivity(this);
		// Runs before initView, so a start from a push notification opens its target screen on top
		// of this one before the home view is filled in.
		jpushTransfer();
		new UpdateVersionHandler(this).doUpgrade();
		// Must exist before getAllProject starts, because the chained push-tag callback calls
		// jpushUtil.setTag.
		jpushUtil = new JpushUtil(this);
		initView();
		getAllProject();
		
	}

	/**
	 * Does not call super, so nothing, including view state, is written to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	private void initView() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(SystemEnv.getUser().getStaff_name());
		tv_organ = (TextView) findViewById(R.id.tv_organ);
		tv_organ.setText("部门:  " + SystemEnv.getUser().getOrgan_name());
		ll_my = (LinearLayout) findViewById(R.id.ll_my);
		ll_my.setOnClickListener(this);
		ll_shenqing = (LinearLayout) findViewById(R.id.ll_shenqing);
		ll_shenqing.setOnClickListener(this);
		ll_shenpi = (LinearLayout) findViewById(R.id.ll_shenpi);
		ll_shenpi.setOnClickListener(this);
		ll_shenpi_hang = (LinearLayout)findViewById(R.id.ll_shenpi_hang);
		ll_shenpi_hang.setOnClickListener(this);
		ll_shenpi_zong = (LinearLayout)findViewById(R.id.ll_shenpi_zong);
		ll_shenpi_zong.setOnClickListener(this);
		ll_chedui = (LinearLayout) findViewById(R.id.ll_chedui);
		ll_chedui.setOnClickListener(this);
		ll_siji = (LinearLayout) findViewById(R.id.ll_siji);
		ll_siji.setOnClickListener(this);
		ll_gongwu = (LinearLayout) findViewById(R.id.ll_gongwu);
		ll_gongwu.setOnClickListener(this);
		ll_baozhang = (LinearLayout) findViewById(R.id.ll_baozhang);
		ll_baozhang.setOnClickListener(this);
		// Every module entry is hidden first, so only the entries named in the module list end up
		// visible.
		ll_shenqing.setVisibility(View.GONE);
		ll_shenpi.setVisibility(View.GONE);
		ll_shenpi_hang.setVisibility(View.GONE);
		ll_shenpi_zong.setVisibility(View.GONE);
		ll_chedui.setVisibility(View.GONE);
		ll_siji.setVisibility(View.GONE);
		ll_gongwu.setVisibility(View.GONE);
		ll_baozhang.setVisibility(View.GONE);
		// Only the whole string is trimmed, not each item, so "26,28" shows ll_siji and ll_shenpi,
		// while "26, 28" shows only ll_siji because " 28" matches no code.
		modulesStr = SystemEnv.getUser().getModules().trim().split(",");
		// Each known code makes exactly one entry visible; for example, 29 shows ll_chedui and 38
		// shows ll_baozhang. Unknown codes are ignored, and a repeated code just sets VISIBLE
		// again.
		for (int i = 0; i < modulesStr.length; i++) {
			if ("26".equals(modulesStr[i])) {
				ll_siji.setVisibility(View.VISIBLE);
			} else if ("27".equals(modulesStr[i])) {
				ll_shenqing.setVisibility(View.VISIBLE);
			} else if ("28".equals(modulesStr[i])) {
				ll_shenpi.setVisibility(View.VISIBLE);
			} else if ("36".equals(modulesStr[i])) {
				ll_shenpi_hang.setVisibility(View.VISIBLE);
			} else if ("37".equals(modulesStr[i])) {
				ll_shenpi_zong.setVisibility(View.VISIBLE);
			} else if ("29".equals(modulesStr[i])) {
				ll_chedui.setVisibility(View.VISIBLE);
			} else if ("30".equals(modulesStr[i])) {
				ll_gongwu.setVisibility(View.VISIBLE);
			} else if ("38".equals(modulesStr[i])) {
				ll_baozhang.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each entry starts its own screen and reuses the intent field. ll_my is never hidden and
		// always opens ActMy.
		switch (v.getId()) {
		case R.id.ll_my:
			intent = new Intent(this, ActMy.class);
			startActivity(intent);
			break;
		case R.id.ll_siji:
			intent = new Intent(this, PaicheDriverSignActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_shenqing:
			intent = new Intent(this, PaicheShenqingListActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_shenpi:
			intent = new Intent(this, PaicheShenpiActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_shenpi_hang:
			intent = new Intent(this, PaicheShenpiHangActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_shenpi_zong:
			intent = new Intent(this, PaicheShenpiZongActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_chedui:
			intent = new Intent(this, PaicheCheduiListActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_gongwu:
			intent = new Intent(this, PaicheGongwuActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_baozhang:
			intent = new Intent(this,PaicheBaozhangActivity.class);
			startActivity(intent);
			break;
		
		}
	}


	/**
	 * Set by the first Back press and reset by mHandler two seconds later. A second press while it
	 * is true leaves the app.
	 */
	boolean isExit = false;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The message content is ignored; any delivered message only re-arms the first-press
			// state.
			isExit = false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false after exit() keeps the default Back handling from running, so the
			// activity is not simply finished.
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void exit() {
		// The first press arms the flag, shows the prompt and schedules the reset after 2000 ms.
		// Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the prompt twice.
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// 关闭定时自动登录的服务
			Intent intent = new Intent(this, AutoLoginService.class);
			// The auto-login service is stopped before SystemEnv.systemOut is called with 1; the
			// login screen passes 2 at the same step.
			stopService(intent);
			SystemEnv.systemOut(1);
		}
	}
	
	/**
	 * 首次默认获取一条项目信息 加入到SystemEnv自定义变量里面
	 * */
	private void getAllProject(){
		// The callback reads the response through wsoGetProjects itself, so this final request
		// object is shared with the handler.
		final WSOGetProjects wsoGetProjects = new WSOGetProjects();
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(this,
				wsoGetProjects) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				try {
					List<Project> list_project = wsoGetProjects.getPrjResult();
					// Only the first project in the list is used. Its customer id, project id,
					// name and office id overwrite those fields on the project already in
					// SystemEnv, or on a new Project if none is stored.
					if (list_project != null && !list_project.isEmpty()) {
						Project project = SystemEnv.getPrj();
						if (project == null) {
							project = new Project();
						}
						project.setCustid(list_project.get(0).getCustid());
						project.setProjectid(list_project.get(0).getProjectid());
						project.setProjectname(list_project.get(0)
								.getProjectname());
						project.setOfficeid(list_project.get(0).getOfficeid());
						SystemEnv.setPrj(project);
						// The push tag is requested only once a project is known, because the tag
						// query takes the project id.
						getJpushTag(list_project.get(0).getProjectid());
					} else {
						UIUtil.doToast("您没有可操作的楼盘项目！");
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), R.string.wso_error,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		wsoGetProjects.setHandler(handler);
		// setHandler comes before reqData, so the callback is in place before the request is sent.
		wsoGetProjects.reqData();
	}

	/**
	 * 初始化极光推送的tag
	 * 
	 * @param projectid
	 */
	public void getJpushTag(String projectid) {
		final WSOGetPushTag wsoGetPushTag = new WSOGetPushTag();
		SimpleHandler jHandler = new SimpleHandler(new DummyMessageHandler(
				this, wsoGetPushTag) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				String tag = "";
				try {
					// If getPushTag throws, setTag is skipped and a toast naming the push service
					// is shown instead.
					tag = wsoGetPushTag.getPushTag();
					Log.i(">>>>>", "成功了吗" + tag);
					jpushUtil.setTag(tag);
				} catch (Exception e) {
					UIUtil.doToast(getString(R.string.wso_error) + "激光推送");
				}
			}
		});
		wsoGetPushTag.setHandler(jHandler);
		wsoGetPushTag.reqData(projectid);
	}
	
    /**
     * Routes push types: 11 to PaicheShenpiActivity, 12 to PaicheShenqingListActivity, 13, 15 and
     * 16 to PaicheCheduiListActivity, 14 to PaicheDriverSignActivity, 18 to
     * PaicheShenpiHangActivity, and 19 to PaicheShenpiZongActivity. The type is passed on under
     * the same extra name, and 17 or any other value opens nothing.
     */
    public void jpushTransfer(){
    	// 让ActHome获取推送中的类别
    	intent = getIntent();
		if(null!=intent){
	    	push_type = intent.getStringExtra("push_type");
			if(!TextUtils.isEmpty(push_type)){ //查看是否存在类型，如果有则直接跳转
				// This local Intent shadows the field, which still holds the launching intent.
				Intent intent = new Intent();
				if ("11".equals(push_type)) {
					intent.setClass(this, PaicheShenpiActivity.class);
					intent.putExtra("push_type",push_type);
					startActivity(intent);
				} else if ("12".equals(push_type)) {
					intent.setClass(this, PaicheShenqingListActivity.class);
					intent.putExtra("push_type",push_type);
					startActivity(intent);
				} else if ("13".equals(push_type)) {
					intent.setClass(this, PaicheCheduiListActivity.class);
					intent.putExtra("push_type",push_type);
					startActivity(intent);
				} else if ("14".equals(push_type)) {
					intent.setClass(this, PaicheDriverSignActivity.class);
					intent.putExtra("push_type",push_type);
					startActivity(intent);
				} else if ("15".equals(push_type)) {
					intent.setClass(this, PaicheCheduiListActivity.class);
					intent.putExtra("push_type",push_type);
					startActivity(intent);
				} else if ("16".equals(push_type)) {
					intent.setClass(this, PaicheCheduiListActivity.class);
					intent.putExtra("push_type",push_type);
					startActivity(intent);
				} else if ("18".equals(push_type)) {
					intent.setClass(this, PaicheShenpiHangActivity.class);
					intent.putExtra("push_type",push_type);
					startActivity(intent);
				} else if ("19".equals(push_type)) {
					intent.setClass(this, PaicheShenpiZongActivity.class);
					intent.putExtra("push_type",push_type);
					startActivity(intent);
				}
				// Cleared after routing, whether or not a screen was started.
				push_type="";
			}
		}
    }
}
