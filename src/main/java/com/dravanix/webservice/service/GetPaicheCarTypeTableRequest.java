/*
 * Request carrying token, nonce and keytxt; getParams returns token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetPaicheCarTypeTableRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public String keytxt;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
