/*
 * Default request handler: before-exec and cancel do nothing, and after execution it reads the
 * status and result to toast I/O, server and local errors or pass success to doSuccess. Error code
 * 1 starts a silent re-login with the stored credentials. Code 2 with a specific user-not-found
 * message offers a dialog that returns to the login screen, and for that path context must be an
 * Activity.
 */
package com.dravanix.common.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanix.paiche.ActLogin;
import com.dravanix.paiche.AutoLoginService;
import com.dravanix.paiche.R;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.util.DialogUtil;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.SimpleStatus;
import com.dravanix.webservice.service.IWSO;
import com.dravanix.webservice.service.WSOLogin;
import com.dravanix.webservice.service.WSOResponse;

public class SimpleMessageHandlerImpl implements SimpleMessageHandler {
	protected Context context = null;
	protected IWSO<? extends WSOResponse<?>> wso = null;

	public SimpleMessageHandlerImpl(Context act,
			IWSO<? extends WSOResponse<?>> wso) {
		context = act;
		this.wso = wso;
	}

	public void doCancel() {

	}

	public void doBeforeExec() {

	}

	public void doAfterExec() {
		// With a null context no outcome is handled, not even success.
		if (context != null) {
			SimpleStatus status = wso.getStatus();

			/**
			 * handle io error
			 */
			if (status == SimpleStatus.IOERROR) {
				doIOError();
				return;
			}

			WSOResponse<?> response = wso.getResult();

			/**
			 * handle success
			 */
			if (status == SimpleStatus.SUCCESS) {
				doSuccess(response);
				return;
			}

			/**
			 * handle cancel
			 */
			if (status == SimpleStatus.CANCEL) {
				doCancel();
				return;
			}

			String message = null;
			// The default stays when response is null, so it matches neither code 1 nor code 2
			// below.
			int errorCode = 9999;

			if (response != null) {
				message = response.Error.getErrorMessage();
				errorCode = response.Error.getErrorCode();
			}
			// This runs before the status branches, so any status that carries code 1 also starts
			// a login, and the branch below still runs.
			if(errorCode==1){
				doLogin();
			}

			/**
			 * handle server error
			 */
			if (status == SimpleStatus.SERVERERROR) {
				doServerError(message, errorCode);
				return;
			}

			/**
			 * handle local error
			 */
			if (status == SimpleStatus.LOCALERROR) {
				doError(message);
				return;
			}
		}
	}

	protected void doSuccess(WSOResponse<?> result) {

	}

	protected void doIOError() {
		UIUtil.doToast(R.string.net_error);
	}

	protected void doServerError(String message, int errorCode) {
		if (1 == errorCode) {
			doLogin();
		} else if (2 == errorCode && "登陆失败,找不到用户!".equals(message)) {
			DialogUtil.alertIosDialog((Activity) context, "重新登录",
					"手机号或密码有误,请重新登录！",
					false, new DialogUtil.DialogAlertListener() {
						@Override
						public void yes() {
							Intent intent = new Intent(context, ActLogin.class);
							intent.putExtra("relogin", 1);
							context.startActivity(intent);
							Intent it = new Intent(context,
									AutoLoginService.class);
							context.stopService(it);
							((Activity) context).finish();
						}
					});
		} else {
			// With an empty message the code is appended; for example, message "" and code 5 shows
			// "5".
			UIUtil.doToast(TextUtils.isEmpty(message) ? (message + errorCode)
					: message);
		}
	}

	protected void doError(String message) {
		UIUtil.doToast(message == null ? "对不起，系统发生错误" : message);
	}

	private void doLogin() {
		WSOLogin wsoLogin = new WSOLogin();
		// DummyMessageHandler keeps the login silent; doSuccess only calls getTokenResult2 and
		// swallows any exception it throws.
		SimpleHandler handler = new SimpleHandler(new DummyMessageHandler(context, wsoLogin) {
			@Override
			protected void doSuccess(WSOResponse<?> result) {
					try {
						wsoLogin.getTokenResult2();
					} catch (Exception e) {
					} 
			}		
		});
		wsoLogin.setHandler(handler);
		// Credentials come from SystemEnv's current user; the handler is set first so the request
		// can report its lifecycle to it.
		wsoLogin.reqData(SystemEnv.getUser().getMobile(), SystemEnv.getUser().getPwd());	
	}
}
