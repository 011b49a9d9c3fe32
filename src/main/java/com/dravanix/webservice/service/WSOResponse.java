/*
 * Common reply shape: an Error block read by WSOResponseParser and a Result list that starts
 * empty.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.IEntity;

import java.util.ArrayList;
import java.util.List;

public class WSOResponse<T> implements IEntity {

	private static final long serialVersionUID = 1154147354659232936L;

	public Error Error;

    public List<T> Result = new ArrayList<T>();
}
