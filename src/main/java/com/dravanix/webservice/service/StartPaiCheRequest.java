/*
 * Carries an id; getParams concatenates token and nonce, leaving id out.
 */
package com.dravanix.webservice.service;

class StartPaiCheRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int id;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
