/*
 * Unchecked base exception for task failures, with or without a message.
 */
package com.dravanix.common.task;

/**
 * 任务执行异常的基类；不受检，可从未声明异常的回调中抛出
 */
public class TaskException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public TaskException() {
	}

	public TaskException(String message) {
		super(message);
	}
}
