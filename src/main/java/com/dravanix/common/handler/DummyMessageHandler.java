/*
 * Has no before-exec or cancel UI; only the inherited doAfterExec reacts, so failures still toast
 * and subclasses can override doSuccess.
 */
package com.dravanix.common.handler;

import android.content.Context;

import com.dravanix.webservice.service.IWSO;
import com.dravanix.webservice.service.WSOResponse;

public class DummyMessageHandler extends SimpleMessageHandlerImpl {
	public DummyMessageHandler(Context act,
			IWSO<? extends WSOResponse<?>> wso) {
		super(act, wso);
	}

	@Override
	public void doBeforeExec() {

	}
	
	@Override
	public void doCancel() {
		
	}
}
