/*
 * Request carrying token, nonce and keyTxt; getParams returns token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetDriverTableRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public String keyTxt;
	
	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
