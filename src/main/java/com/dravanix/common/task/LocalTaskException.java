/*
 * A task exception for local failures, built with or without a message.
 */
package com.dravanix.common.task;

public class LocalTaskException extends TaskException {
	private static final long serialVersionUID = 7551253997637252621L;

	public LocalTaskException(){}
	
	public LocalTaskException(String message){
		super(message);
	}
}
