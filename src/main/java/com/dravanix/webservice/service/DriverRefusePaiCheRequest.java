/*
 * Request carrying token, keyTxt, id and nonce; getParams returns only token followed by nonce.
 */
package com.dravanix.webservice.service;

class DriverRefusePaiCheRequest extends WSORequest
{
	public String token;
	
	public String keyTxt;
	
	public int id;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}

	public String nonce;
}
