/*
 * Carries id and end_num; getParams concatenates token and nonce, leaving both out.
 */
package com.dravanix.webservice.service;

class TempEndPaiCheRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int id;

	public String end_num;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
