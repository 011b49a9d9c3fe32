/*
 * Wraps a pooled android.os.Message whose what field holds an IMessage code, with factory
 * overloads that also fill arg1, arg2 and obj. SimpleHandler reads only what.
 */
package com.dravanix.common.handler;

import android.os.Message;

public class SimpleMessage implements IMessage {
	private Message msg = null;
	
	public SimpleMessage(int messageId) {
		// Message.obtain takes an instance from the platform pool; each SimpleMessage owns one
		// Message, which getMessage exposes for filling.
		msg = Message.obtain();
		msg.what = messageId;
	}
	
	public Message getMessage() {
		return this.msg;
	}
	
	public static SimpleMessage generateMessage(int messageId) {
		SimpleMessage message = new SimpleMessage(messageId);
		return message;
	}
	
	/**
	 * Example: generateMessage(MESSAGE_AFTER_EXEC, 5) yields a Message with what 4 and arg1 5;
	 * arg2 stays 0 and obj stays null.
	 */
	public static SimpleMessage generateMessage(int messageId, int param1) {
		SimpleMessage message = new SimpleMessage(messageId);
		message.getMessage().arg1 = param1;
		return message;
	}
	
	public static SimpleMessage generateMessage(int messageId, int param1, int param2) {
		SimpleMessage message = new SimpleMessage(messageId);
		message.getMessage().arg1 = param1;
		message.getMessage().arg2 = param2;
		return message;
	}
	
	public static SimpleMessage generateMessage(int messageId, Object obj) {
		SimpleMessage message = new SimpleMessage(messageId);
		message.getMessage().obj = obj;
		return message;
	}
	
	public static SimpleMessage generateMessage(int messageId, int param1, Object obj) {
		SimpleMessage message = new SimpleMessage(messageId);
		message.getMessage().arg1 = param1;
		message.getMessage().obj = obj;
		return message;
	}
	
	public static SimpleMessage generateMessage(int messageId, int param1, int param2, Object obj) {
		SimpleMessage message = new SimpleMessage(messageId);
		message.getMessage().arg1 = param1;
		message.getMessage().arg2 = param2;
		message.getMessage().obj = obj;
		return message;
	}

}
