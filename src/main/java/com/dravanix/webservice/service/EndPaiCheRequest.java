/*
 * Request carrying token, id, end_num and nonce; getParams returns token followed by nonce.
 */
package com.dravanix.webservice.service;

class EndPaiCheRequest extends WSORequest
{
	public String token;
	
	public int id;

	public String end_num;
	
	@Override
	protected String getParams()
	{
		return token + nonce;
	}

	public String nonce;
}
