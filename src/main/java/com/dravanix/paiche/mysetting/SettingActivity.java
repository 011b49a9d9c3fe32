/*
 * Settings screen offering back, password change, an about page, WeChat sharing through a bottom
 * popup, and a confirmed data clear that logs the user out. initUI wires the views and builds the
 * share popup once; onClick routes taps by view id. Clearing shows a loading dialog, then a worker
 * thread waits 1.5 seconds, deletes stored projects, preferences, project and user state, and
 * posts message 0. The handler then dismisses the dialog, stops AutoLoginService and calls
 * SystemEnv.systemOut(2).
 */
package com.dravanix.paiche.mysetting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravanix.adapter.OneShareAdapter;
import com.dravanix.entity.Project;
import com.dravanix.paiche.ActBase;
import com.dravanix.paiche.ActChangePwd;
import com.dravanix.paiche.ActWeb_About;
import com.dravanix.paiche.AutoLoginService;
import com.dravanix.paiche.R;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.paiche.wx.ShareUtils;
import com.dravanix.util.JpushUtil;
import com.dravanix.util.UIUtil;
import com.dravanix.widget.LoadingDialog;

import net.tsz.afinal.FinalDb;

public class SettingActivity extends ActBase implements View.OnClickListener {
	private ImageView img_back;
	private TextView tv_exit, tv_recommend, tv_about, tv_change, tv_version;
	private LoadingDialog loadingDialog;

	/**
	 * 微信相关
	 * 
	 */
	private ShareUtils shareUtils;
	private View contentView;// 分享对话框布局view
	private PopupWindow popupWindow;
	private GridView gv_pop;
	private TextView tv_cancel;
	/**
	 * Grid order of share targets; position 0 calls wechatWebShare(1) and position 1 calls
	 * wechatWebShare(2).
	 */
	private int[] imgs = new int[] { R.drawable.share_weixin, R.drawable.share_friend };
	private OneShareAdapter adapter_pop;

	@Override
	protected int getLayoutId() {

		return R.layout.activity_setting;

	}

	@Override
	protected void initUI() {
		super.initUI();

		shareUtils = new ShareUtils(SettingActivity.this);
		// The popup is inflated once here and reused for every share tap.
		contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_share, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// A mostly opaque black backdrop filling the screen behind the share grid.
		ColorDrawable dw = new ColorDrawable(0xe0000000);
		popupWindow.setBackgroundDrawable(dw);

		popupWindow.setOutsideTouchable(true);// popupWindow外面可点击
		popupWindow.setFocusable(true);// popupWindow里面可点击
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (null != popupWindow && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		adapter_pop = new OneShareAdapter(this, imgs);
		gv_pop = (GridView) contentView.findViewById(R.id.mGridView);
		gv_pop.setAdapter(adapter_pop);
		gv_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Positions follow the order of imgs.
				switch (position) {
				case 0:
					/**
					 * 微信好友分享
					 */
					shareUtils.wechatWebShare(1);
					break;
				case 1:
					/**
					 * 朋友圈分享
					 */
					shareUtils.wechatWebShare(2);
					break;

				default:
					break;
				}
				// The popup closes after any grid choice.
				if (null != popupWindow && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});

		tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(this);

		tv_exit = (TextView) findViewById(R.id.tv_exit);
		tv_exit.setOnClickListener(this);

		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);

		tv_recommend = (TextView) findViewById(R.id.tv_recommend);
		tv_recommend.setOnClickListener(this);

		tv_about = (TextView) findViewById(R.id.tv_about);
		tv_about.setOnClickListener(this);

		tv_change = (TextView) findViewById(R.id.tv_change);
		tv_change.setOnClickListener(this);

		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_version.setText(SystemEnv.getVersionName());
		// FinalDb is opened here for clearData's project deletion, so clearData relies on initUI
		// having run.
		fb = FinalDb.create(this);
	}

	Intent intent = null;
	FinalDb fb;

	/**
	 * Only message 0, sent after the worker finishes deleting, is acted on.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 0:
				loadingDialog.dismiss();

				intent = new Intent(SettingActivity.this, AutoLoginService.class);
				stopService(intent);

				SystemEnv.systemOut(2);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_change:

			transfer(ActChangePwd.class);
			break;
		case R.id.tv_cancel:
			if (null != popupWindow && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		case R.id.tv_recommend:
			// The tapped view only supplies the window; the popup is placed at the bottom,
			// centred.
			popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tv_about:
			transfer(ActWeb_About.class);
			break;
		case R.id.tv_exit:
			// Logout goes through a confirm dialog rather than happening at once.
			showDialog_Layout(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 清除数据法
	 * 
	 * @param context
	 */
	@SuppressLint("NewApi")
	private void showDialog_Layout(Context context) {
		// 自定义的dialog布局
		View view = LayoutInflater.from(this).inflate(R.layout.mydialoglayout, null);

		// 为了构建dialog
		AlertDialog.Builder build = new AlertDialog.Builder(context);

		build.setTitle("温馨提示");

		// 设置点击dialog外部不关闭
		build.setCancelable(false);

		// 直接设置view
		build.setView(view);

		// Only the confirm button goes on to clearData; the null cancel listener just closes the
		// dialog.
		build.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				clearData();
			}
		});

		build.setNegativeButton("取消", null);

		// AlertDialog创建出来：
		build.show();
	}

	public void clearData() {

		JpushUtil jpushUtil = new JpushUtil(SettingActivity.this);
		// The push tag is set to the fixed value jpush before local data is removed.
		jpushUtil.setTag("jpush");

		loadingDialog = new LoadingDialog(SettingActivity.this, 0, "正在清除数据");
		loadingDialog.setCanceledOnTouchOutside(false);
		// Back can close the loading dialog but an outside touch cannot; the worker keeps running
		// either way.
		loadingDialog.setCancelable(true);
		loadingDialog.show();

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The delay keeps the loading dialog visible for at least 1.5 seconds before
					// deletion starts.
					Thread.sleep(1500);
					fb.deleteAll(Project.class);// 清除工程数据
					SystemEnv.deleteDefaultSharedPreferences();// 清除用户数据
					SystemEnv.RemovePrj();
					SystemEnv.RemoveUser();
					handler.sendEmptyMessage(0);

				} catch (Exception e) {
					e.printStackTrace();
					// On failure no message is sent, so the loading dialog stays until the user
					// closes it with back.
					UIUtil.doToast("系统异常建议清除数据缓存再使用");
				}
			}
		}).start();
	}
}
