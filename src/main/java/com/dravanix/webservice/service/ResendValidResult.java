package com.dravanix.webservice.service;

/**
 * Nothing reads the payload; only Error matters.
 */
class ResendValidResult extends WSOResponse<Object>
{
	/**
	 * Same value as RegistAppResult and SoftResult1. Keep it when editing fields.
	 */
	private static final long serialVersionUID = 4014656977827225041L;
}
