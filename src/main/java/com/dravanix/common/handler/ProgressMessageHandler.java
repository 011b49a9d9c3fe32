/*
 * Shows a spinner ProgressDialog with a title, a message and a cancel button while a request runs,
 * and dismisses it afterwards. The button is the only way to stop the request from the dialog,
 * because the inner dialog subclass ignores back-press and cancel(). doBeforeExec must run before
 * doCancel and doAfterExec, which use its dialog.
 */
package com.dravanix.common.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dravanix.webservice.service.IWSO;
import com.dravanix.webservice.service.WSOResponse;

public class ProgressMessageHandler extends SimpleMessageHandlerImpl {
	private ProgressDialog dialog = null;
	private String message = null;

	public ProgressMessageHandler(Activity act,
			IWSO<? extends WSOResponse<?>> wso) {
		super(act, wso);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	protected String getMessage() {
		return this.message == null ? "正在加载数据..." : message;
	}

	@Override
	public void doCancel() {
		dialog.dismiss();
		super.doCancel();
	}

	@Override
	public void doBeforeExec() {
		dialog = new MyProgressDialog(this.context);
		dialog.setTitle("请稍等...");
		dialog.setMessage(this.getMessage());
		dialog.setButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				wso.cancel();
			}
		});
		
		dialog.show();
	}

	@Override
	public void doAfterExec() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

		super.doAfterExec();
	}

	/**
	 * Locks the dialog in spinner style and makes it non-cancelable. Back-press and cancel() do
	 * nothing, and setCancelable always passes false, so outside taps or system cancels cannot
	 * close it.
	 */
	private class MyProgressDialog extends ProgressDialog {
		public MyProgressDialog(Context context) {
			super(context);
			setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}

		public MyProgressDialog(Context context, int theme) {
			super(context, theme);
			setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}

		
		@Override
		public void onBackPressed() {
		} 

		@Override
		public void setProgressStyle(int style) {
			super.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}

		@Override
		public void cancel() {

		}

		@Override
		public void setCancelable(boolean flag) {
			super.setCancelable(false);
		}
	}
}
