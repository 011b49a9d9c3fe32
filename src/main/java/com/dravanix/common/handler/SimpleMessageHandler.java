/*
 * Lifecycle callbacks that SimpleHandler invokes: before a request, after it, and on cancel.
 */
package com.dravanix.common.handler;

public interface SimpleMessageHandler {
	void doCancel();
	void doBeforeExec();
	void doAfterExec();
}
