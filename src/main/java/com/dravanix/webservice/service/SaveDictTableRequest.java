/*
 * Carries type_class and name; getParams joins only token and nonce, leaving both out.
 */
package com.dravanix.webservice.service;

class SaveDictTableRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int type_class;

	public String name;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
