/*
 * Codes stored in Message.what; SimpleHandler acts only on the canceled, before-exec and
 * after-exec codes.
 */
package com.dravanix.common.handler;

public interface IMessage {
	public static final int MESSAGE_SUCCCESS = 0x00;
	public static final int MESSAGE_ERROR = 0x01;
	public static final int MESSAGE_CANCELED = 0x02;
	public static final int MESSAGE_BEFORE_EXEC = 0x03;
	public static final int MESSAGE_AFTER_EXEC = 0x04;
}
