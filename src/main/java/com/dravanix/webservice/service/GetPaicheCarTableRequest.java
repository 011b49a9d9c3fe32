/*
 * Request carrying token, nonce, car_type, keyTxt, and start and limit; getParams returns only
 * token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetPaicheCarTableRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int car_type;

	public String keyTxt;

	public int start;

	public int limit;
	
	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
