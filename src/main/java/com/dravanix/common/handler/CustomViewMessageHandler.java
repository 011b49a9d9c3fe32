/*
 * Shows a caller-supplied view while a request runs and hides it when the request finishes; a null
 * view is ignored.
 */
package com.dravanix.common.handler;

import android.app.Activity;
import android.view.View;

import com.dravanix.webservice.service.IWSO;
import com.dravanix.webservice.service.WSOResponse;

public class CustomViewMessageHandler extends SimpleMessageHandlerImpl {
	private View view = null;

	public CustomViewMessageHandler(Activity act,
			IWSO<? extends WSOResponse<?>> wso, View view) {
		super(act, wso);
		this.view = view;
	}

	@Override
	public void doBeforeExec() {
		super.doBeforeExec();
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void doAfterExec() {
		// The view is hidden before super.doAfterExec, so it is already gone when outcome toasts
		// or dialogs appear.
		if (view != null) {
			view.setVisibility(View.GONE);
		}
		
		super.doAfterExec();
	}	
}
