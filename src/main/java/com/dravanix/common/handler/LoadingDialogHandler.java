/*
 * Shows a LoadingDialog while a request runs, with a default or caller-set message, and dismisses
 * it when the request ends or is cancelled. doBeforeExec must run first, since doCancel and
 * doAfterExec use the dialog it creates.
 */
package com.dravanix.common.handler;

import android.app.Activity;
import android.content.DialogInterface;

import com.dravanix.paiche.R;
import com.dravanix.webservice.service.IWSO;
import com.dravanix.webservice.service.WSOResponse;
import com.dravanix.widget.LoadingDialog;

public class LoadingDialogHandler extends SimpleMessageHandlerImpl {
	private LoadingDialog dialog = null;
	private String message = null;
	/**
	 * Makes the dialog's cancel listener call wso.cancel() only once per shown dialog;
	 * doBeforeExec resets it to true.
	 */
	private boolean isFirst = true;

	public LoadingDialogHandler(Activity act, IWSO<? extends WSOResponse<?>> wso) {
		super(act, wso);
		this.act = act;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	protected String getMessage() {
		return this.message == null ? act.getString(R.string.tv_loading_msg)
				: message;
	}

	protected boolean getCancelable() {
		return true;
	}

	@Override
	public void doCancel() {
		dialog.dismiss();
		super.doCancel();
	}

	private Activity act;

	@Override
	public void doBeforeExec() {
		isFirst = true;
		dialog = new LoadingDialog(context, 0, this.getMessage());
		dialog.setCanceledOnTouchOutside(false);
		// getCancelable returns true here, so back-press cancels the dialog and triggers
		// wso.cancel(). Subclasses may override it to block that.
		dialog.setCancelable(this.getCancelable());
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				if (isFirst) {
					isFirst = false;
					wso.cancel();
				}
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
}
