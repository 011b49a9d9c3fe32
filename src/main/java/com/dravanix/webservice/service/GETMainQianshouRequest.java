/*
 * Request carrying token, nonce, repairid, custhouseid, repairer_name and phonenumber; getParams
 * returns only token followed by nonce.
 */
package com.dravanix.webservice.service;

class GETMainQianshouRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int repairid;

	public int custhouseid;

	public String repairer_name;

	public String phonenumber;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
