/*
 * Request carrying token, id and nonce; getParams returns token followed by nonce.
 */
package com.dravanix.webservice.service;

class ContinuePaiCheRequest extends WSORequest
{
	public String token;
	
	public int id;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}

	public String nonce;
}
