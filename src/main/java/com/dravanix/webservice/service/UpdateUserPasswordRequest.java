/*
 * Carries oldpwd and newpwd; getParams concatenates token and nonce only, leaving both out.
 */
package com.dravanix.webservice.service;

class UpdateUserPasswordRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public String oldpwd;

	public String newpwd;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
