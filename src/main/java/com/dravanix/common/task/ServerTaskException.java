/*
 * A task exception that SimpleTask turns into a SERVERERROR result, logging its message.
 */
package com.dravanix.common.task;

public class ServerTaskException extends TaskException {
	private static final long serialVersionUID = -5004085070190972915L;
	public ServerTaskException(){}
	public ServerTaskException(String message){
		super(message);
	}
}
