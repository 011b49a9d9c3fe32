/*
 * Request carrying token, nonce, keyTxt, a string type and an int type_class; getParams returns
 * token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetPaiCheDictTableRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public String keyTxt;

	public String type;

	public int type_class;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
