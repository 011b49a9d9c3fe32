/*
 * Request carrying mobile, pwd, from and nonce; getParams joins mobile then nonce, leaving out pwd
 * and from.
 */
package com.dravanix.webservice.service;

class LoginRequest extends WSORequest
{
	public String mobile;
	
	public String pwd;
	
	public String from;

	public String nonce;

	@Override
	protected String getParams()
	{
		return mobile + nonce;
	}
}
