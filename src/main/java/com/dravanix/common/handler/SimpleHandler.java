/*
 * Wraps a SimpleMessageHandler in an Android Handler and turns SimpleMessage lifecycle codes into
 * calls on it.
 */
package com.dravanix.common.handler;

import android.os.Handler;
import android.os.Message;

public final class SimpleHandler implements IMessage {
	private MySimpleHandler handler = null;

	public SimpleHandler(SimpleMessageHandler simpleMessageHandler) {
		this.handler = new MySimpleHandler(simpleMessageHandler);
	}

	public void sendMessage(SimpleMessage message) {
		// dispatchMessage runs handleMessage at once on the caller's thread instead of queueing,
		// so callbacks run on whichever thread sends.
		this.handler.dispatchMessage(message.getMessage());
	}

	private static class MySimpleHandler extends Handler {
		private SimpleMessageHandler handler = null;

		public MySimpleHandler(SimpleMessageHandler handler) {
			this.handler = handler;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Success and error codes have no case and are ignored; outcomes are handled inside
			// doAfterExec.
			switch (msg.what) {
			case MESSAGE_CANCELED:
				handler.doCancel();
				break;
			case MESSAGE_BEFORE_EXEC:
				handler.doBeforeExec();
				break;
			case MESSAGE_AFTER_EXEC:
				handler.doAfterExec();
				break;
			}
		}
	}
}
