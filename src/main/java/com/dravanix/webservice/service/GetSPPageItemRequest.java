/*
 * Request carrying token, nonce, state, start and limit; getParams returns token followed by
 * nonce.
 */
package com.dravanix.webservice.service;

class GetSPPageItemRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int state;

	public int start;

	public int limit;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
