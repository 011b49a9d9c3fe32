/*
 * Cancellation exception: SimpleTask catches it, only logs it, and leaves the result status
 * unchanged.
 */
package com.dravanix.common.task;

public class CancelTaskException extends TaskException {
	private static final long serialVersionUID = 5695267501247974424L;
}
