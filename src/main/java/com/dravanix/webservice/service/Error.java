package com.dravanix.webservice.service;

import com.dravanix.entity.IEntity;

/**
 * The "Error" object of every reply. ErrorCode 0 means success, below 0 a local error, above 0
 * (or null) a server error.
 */
public class Error implements IEntity {

	private static final long serialVersionUID = 1L;

	private Integer ErrorCode;

	private String ErrorMessage;

	/**
	 * This can return null, which counts as a server error, so check for null before unboxing or
	 * comparing with 0.
	 */
	public Integer getErrorCode() {
		return ErrorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}
}
