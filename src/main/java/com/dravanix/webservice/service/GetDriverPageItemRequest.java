/*
 * Request carrying token, nonce and start and limit ints; getParams returns token followed by
 * nonce.
 */
package com.dravanix.webservice.service;

class GetDriverPageItemRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int start;

	public int limit;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
