/*
 * Login screen: it checks the phone number and password locally and sends them to the login
 * service. On success it starts the auto-login service, opens ActHome, clears the tracked
 * activities and finishes itself. A "relogin" extra of 1 locks the phone field to the current
 * user's mobile. The guest path reaches the same success steps without credentials, but initView
 * always hides its button. Back must be pressed twice within two seconds to leave.
 */
package com.dravanix.paiche;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.util.NetworkUtil;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOLogin;
import com.dravanix.webservice.service.WSOLoginNewForGuest;
import com.dravanix.webservice.service.WSOResponse;

/**
 * APP登陆页面
 *
 * */
public class ActLogin extends Activity implements View.OnClickListener {

	private TextView btn_login, btn_youke;
	private EditText et_zhanghao,et_mima;
	private ImageView img_mima;
	private String phoneNum,mimaNum;
	/**
	 * 1 when started with the "relogin" extra set to 1. Any other value, including a missing
	 * extra, is treated as a fresh login.
	 */
	private int relogin = 0;
	/**
	 * 0 while the password is masked and 1 while it is shown; the eye icon toggles it.
	 */
	private int pwdState=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		App.addActivity(this);
		if (null != getIntent()) {
			relogin = getIntent().getIntExtra("relogin", 0);
		}
		initView();
	}

	/** 程序初始化 **/
	private void initView() {
		et_zhanghao = (EditText) findViewById(R.id.et_zhanghao);
		et_mima = (EditText) findViewById(R.id.et_mima);
		btn_login = (TextView) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		btn_youke = (TextView) findViewById(R.id.btn_youke);
		btn_youke.setOnClickListener(this);
		img_mima = (ImageView)findViewById(R.id.img_mima);
		img_mima.setOnClickListener(this);

		if (1 == relogin) {
			btn_youke.setVisibility(View.GONE);
			if (null != SystemEnv.getUser()) {
				if (TextUtils.isEmpty(SystemEnv.getUser().getMobile())) {
					// This early return leaves the phone field empty and editable; the guest
					// button was already hidden on the line above.
					UIUtil.doToast("账号错误，请联系管理员！");
					return;
				} else {
					et_zhanghao.setText(SystemEnv.getUser().getMobile());
					et_zhanghao.setEnabled(false);
				}

			}

		} else {
			btn_youke.setVisibility(View.VISIBLE);
			et_zhanghao.setText("");
			et_zhanghao.setEnabled(true);
		}
		// Runs after both branches, so whenever this line is reached the guest button ends up
		// hidden, whatever relogin was.
		btn_youke.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_mima:
			if(pwdState==0){
				img_mima.setImageResource(R.drawable.password_show);
				et_mima.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				// Changing the input type is followed by setSelection so the cursor sits at the
				// end of the typed password. This is skipped when the field is empty.
				if(!TextUtils.isEmpty(et_mima.getText().toString())){
				et_mima.setSelection(et_mima.getText().toString().length());
				}
				pwdState=1;
			}else{
				img_mima.setImageResource(R.drawable.password_conceal);
				et_mima.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				if(!TextUtils.isEmpty(et_mima.getText().toString())){
				et_mima.setSelection(et_mima.getText().toString().length());
				}
				pwdState=0;
			}
			
			break;
		case R.id.btn_login:
			try {
				// Exceptions from validation or from building the request are only printed.
				doCheckNumber();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.btn_youke:
			try {
				doLoginYouke();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

	/**
	 * 判断手机号码并登入
	 * */
	public void doCheckNumber() throws Exception {
		// Network availability is checked before any field is read.
		if (!NetworkUtil.isNetworkAvailable()) {
			UIUtil.doToast(R.string.net_error);
		} else {
			phoneNum = et_zhanghao.getText().toString().trim();
			if (TextUtils.isEmpty(phoneNum)) {
				UIUtil.doToast("请输入您的手机号");
				return;
			}
			// Both bounds are 11, so the trimmed number must be exactly 11 characters; a 10- or
			// 12-character entry gets the "check your number" toast.
			if (phoneNum.length() >= 11 && phoneNum.length() <= 11) {
				mimaNum = et_mima.getText().toString().trim();
				if (TextUtils.isEmpty(mimaNum)) {
					UIUtil.doToast("请输入您的密码");
				} else {
					doLogin();
				}
			} else {
				UIUtil.doToast("请检查手机号码是否输入正确");
			}
		}
	}

	/**
	 * 获取用户登录信息
	 * */
	protected void doLogin() throws Exception {
		// The callback reads the result through wsoLogin, so the same object serves as both
		// request and response holder.
		final WSOLogin wsoLogin = new WSOLogin();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(
				this, wsoLogin) {
			@Override
			protected String getMessage() {
				return "正在登录，请稍等...";
			}

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				try {
					// 启动定时自动登录的服务
					Intent it = new Intent(ActLogin.this,
							AutoLoginService.class);
					// The auto-login service starts before the token is read. If getTokenResult
					// throws, the service is already running and this screen stays open, with only
					// a printed trace.
					startService(it);

					wsoLogin.getTokenResult();
					transfer(ActHome.class);
					Toast.makeText(ActLogin.this, "登录成功", Toast.LENGTH_SHORT)
							.show();
					App.clearActivity();
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 重写服务异常返回方式 errorCode=2 为账号密码错误
			@Override
			protected void doServerError(String message, int errorCode) {
				// Error code 2 means a wrong phone number or password. Any other code shows the
				// server message with the code appended, so "busy" and 5 give "busy5".
				if (2 == errorCode) {
					UIUtil.doToast("登录失败，手机号或密码有误！");
				} else {
					UIUtil.doToast(message + errorCode);
				}
			}
		});
		wsoLogin.setHandler(handler);
		wsoLogin.reqData(phoneNum, mimaNum);
	}

	/**
	 * 游客登陆方式
	 * */
	protected void doLoginYouke() {
		final WSOLoginNewForGuest wsoLogin = new WSOLoginNewForGuest();
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(
				this, wsoLogin) {
			@Override
			protected String getMessage() {
				return "正在登录，请稍等...";
			}

			@Override
			protected void doSuccess(WSOResponse<?> result) {
				try {
					wsoLogin.getTokenResult();
					// Unlike doLogin, this path opens ActHome before starting the auto-login
					// service.
					transfer(ActHome.class);
					Intent it = new Intent(ActLogin.this,
							AutoLoginService.class);
					startService(it);
					Toast.makeText(ActLogin.this, "登录成功", Toast.LENGTH_SHORT)
							.show();
					App.clearActivity();
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 重写服务异常返回方式 errorCode=2 为账号密码错误
			@Override
			protected void doServerError(String message, int errorCode) {
				if (2 == errorCode) {
					UIUtil.doToast("登录失败，手机号或密码有误！");
				} else {
					UIUtil.doToast(message + errorCode);
				}
			}
		});
		wsoLogin.setHandler(handler);
		wsoLogin.reqData();
	}

	/**
	 * Same double-press Back scheme as the home screen: mHandler resets the flag 2000 ms after the
	 * first press.
	 */
	boolean isExit = false;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			// 关闭定时自动登录的服务
			Intent intent = new Intent(this, AutoLoginService.class);
			stopService(intent);
			// Passes 2 to SystemEnv.systemOut, where the home screen passes 1.
			SystemEnv.systemOut(2);
		}
	}

	/**
	 * 模块页面切换跳转
	 * 
	 * @param clazz
	 *            指定跳转的目标页面
	 */
	public void transfer(Class<?> clazz) {

		try {
			Intent intent = new Intent(this, clazz);
			// Started for a result with request code 0. If starting throws, the "not developed
			// yet" toast is shown and the error is logged instead.
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			Toast.makeText(this, "该功能尚未开发,敬请期待", Toast.LENGTH_SHORT).show();
			Log.e("transfer", e.toString());
		}
	}
}
