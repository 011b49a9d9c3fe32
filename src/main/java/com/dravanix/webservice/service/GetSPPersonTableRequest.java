/*
 * Request carrying token, nonce, a string organ_id, keytxt and an int modu_id; getParams returns
 * token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetSPPersonTableRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public String organ_id;

	public String keytxt;

	public int modu_id;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
