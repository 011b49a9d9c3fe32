package com.dravanix.webservice.service;

/**
 * Registration request. Each public field is sent as a SOAP parameter under its exact name.
 */
class RegistAppRequest extends WSORequest
{
	public String mobile;
	
	public String nonce;

	@Override
	protected String getParams()
	{
		// No token before registration: mobile then nonce, like LoginRequest.
		return mobile + nonce;
	}
}
