/*
 * Request carrying only token and nonce; getParams returns nonce followed by token.
 */
package com.dravanix.webservice.service;

class RegistAppConfirmRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	@Override
	protected String getParams()
	{
		return nonce + token;
	}
}
