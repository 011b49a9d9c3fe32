package com.dravanix.webservice.service;

import com.dravanix.webservice.SimpleStatus;

/**
 * What the message handlers see of a web-service object: the status and result of its last call,
 * and a way to cancel it.
 */
public interface IWSO<T extends WSOResponse<?>> {

	SimpleStatus getStatus();

	/**
	 * The result is typed by T, so handlers get the concrete reply type without a cast.
	 */
	T getResult();

	void cancel();
}
