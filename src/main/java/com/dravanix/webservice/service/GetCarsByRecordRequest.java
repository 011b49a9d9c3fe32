/*
 * Request carrying token, nonce and record_id; getParams returns token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetCarsByRecordRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int record_id;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
