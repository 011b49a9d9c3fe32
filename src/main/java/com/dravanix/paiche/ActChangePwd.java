/*
 * Lets the user change their password. The three fields are trimmed and checked in order; the
 * first failed check shows a toast and stops, and only a full pass sends the old and new passwords
 * to the server. On success the saved login user gets the new password, a toast is shown and the
 * page closes.
 */
package com.dravanix.paiche;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanix.common.handler.LoadingDialogHandler;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.entity.LoginUser;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.webservice.service.WSOUpdateUserPassword;

/**
 * 修改密码
 * */
public class ActChangePwd extends ActBase implements View.OnClickListener {

	private ImageView img_back;
	private EditText et_oldpwd, et_newpwd, et_confirmpwd;
	private TextView tv_submit;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_pwd;
	}

	@Override
	protected void initUI() {
		super.initUI();
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		et_oldpwd = (EditText) findViewById(R.id.et_oldpwd);
		et_newpwd = (EditText) findViewById(R.id.et_newpwd);
		et_confirmpwd = (EditText) findViewById(R.id.et_confirmpwd);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_submit:
			doCheck();
			break;
		default:
			break;
		}
	}

	private void doCheck() {
		String oldpwd = et_oldpwd.getText().toString().trim();
		String newpwd = et_newpwd.getText().toString().trim();
		String confirmpwd = et_confirmpwd.getText().toString().trim();
		if (TextUtils.isEmpty(oldpwd)) {
			UIUtil.doToast("请输入原密码");
		} else if (TextUtils.isEmpty(newpwd)) {
			UIUtil.doToast("请输入新密码");
		} else if (TextUtils.isEmpty(confirmpwd)) {
			UIUtil.doToast("请再次输入新密码");
		} else if (!newpwd.equals(confirmpwd)) {
			UIUtil.doToast("两次输入的新密码不一致");
		} else {
			doChange(oldpwd, newpwd);
		}
	}

	/**
	 * newpwd is final because the success callback below reads it after the request returns.
	 */
	private void doChange(String oldpwd, final String newpwd) {
		WSOUpdateUserPassword wso = new WSOUpdateUserPassword();
		// Server errors (e.g. a wrong old password) are shown by the handler's default toast.
		SimpleHandler handler = new SimpleHandler(new LoadingDialogHandler(this, wso) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
				super.doSuccess(result);
				// 保存新密码，自动登录和重新登录才能继续使用
				LoginUser user = SystemEnv.getUser();
				// With no saved user there is nothing to update, but the success toast and finish
				// still run.
				if (user != null) {
					user.setPwd(newpwd);
					SystemEnv.saveUser(user);
				}
				UIUtil.doToast("修改成功");
				finish();
			}
		});
		// The handler is attached before the request starts, so the response has somewhere to go.
		wso.setHandler(handler);
		wso.reqData(oldpwd, newpwd);
	}
}
