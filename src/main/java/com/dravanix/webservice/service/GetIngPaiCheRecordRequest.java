/*
 * Request carrying only token and nonce; getParams returns token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetIngPaiCheRecordRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
