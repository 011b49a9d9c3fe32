package com.dravanix.webservice.service;

/**
 * This request has no token field, so it does not need a logged-in user.
 */
class SoftRequest1 extends WSORequest
{
	public String version;
	
	public String nonce;

	@Override
	protected String getParams()
	{
		// No token: version then nonce.
		return version + nonce;
	}
}
