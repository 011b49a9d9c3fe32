/*
 * Receives lifecycle callbacks for a request object (wso) and, after it runs, routes its status to
 * one of several empty hooks for subclasses to fill. Unlike SimpleMessageHandlerImpl, it needs no
 * Context and shows nothing itself.
 */
package com.dravanix.common.handler;

import com.dravanix.webservice.SimpleStatus;
import com.dravanix.webservice.service.IWSO;
import com.dravanix.webservice.service.WSOResponse;

public class BackgroundHandler implements SimpleMessageHandler {
	protected IWSO<? extends WSOResponse<?>> wso = null;
	
	public BackgroundHandler(IWSO<? extends WSOResponse<?>> wso) {
		super();
		this.wso = wso;
	}

	public void doCancel() {

	}

	public void doBeforeExec() {

	}

	/**
	 * The IOERROR check comes before getResult, so no response is read for I/O failures. Statuses
	 * that match no branch do nothing.
	 */
	public void doAfterExec() {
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
		
		// Message stays null when response is null, so doServerError and doError must accept null.
		String message = null;
		if (response != null) {
			message = response.Error.getErrorMessage();
		}
		
		/**
		 * handle server error
		 */
		if (status == SimpleStatus.SERVERERROR) {
			doServerError(message);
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

	protected void doSuccess(WSOResponse<?> result) {

	}

	protected void doIOError() {

	}

	protected void doServerError(String message) {

	}

	protected void doError(String message) {

	}
}
