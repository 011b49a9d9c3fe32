/*
 * Request with the same fields and getParams as GetSPPageItemRequest: token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetSPPageItemRequest2 extends WSORequest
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
