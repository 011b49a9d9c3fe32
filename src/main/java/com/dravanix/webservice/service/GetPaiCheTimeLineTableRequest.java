/*
 * Request carrying token, nonce and an int id; getParams returns token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetPaiCheTimeLineTableRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int id;
	
	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
