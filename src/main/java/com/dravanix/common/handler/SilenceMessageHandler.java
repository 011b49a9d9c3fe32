/*
 * Adds nothing to SimpleMessageHandlerImpl: there is no UI while a request runs, but failures are
 * still toasted afterwards.
 */
package com.dravanix.common.handler;

import android.app.Activity;

import com.dravanix.webservice.service.IWSO;
import com.dravanix.webservice.service.WSOResponse;

public class SilenceMessageHandler extends SimpleMessageHandlerImpl {
	public SilenceMessageHandler(Activity act,
			IWSO<? extends WSOResponse<?>> wso) {
		super(act, wso);
	}
}
