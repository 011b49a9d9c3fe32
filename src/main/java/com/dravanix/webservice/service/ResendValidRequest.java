package com.dravanix.webservice.service;

class ResendValidRequest extends WSORequest
{
	public String nonce;
	
	/**
	 * Sent as its own parameter named token, and also mixed into the key.
	 */
	public String token;

	@Override
	protected String getParams()
	{
		// Nonce first, as in RegistAppConfirmRequest of the same registration flow.
		return nonce + token;
	}
}
