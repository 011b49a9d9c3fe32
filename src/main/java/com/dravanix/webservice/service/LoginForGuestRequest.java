/*
 * Request carrying mobile, pwd and nonce; getParams joins mobile then nonce, leaving out pwd.
 */
package com.dravanix.webservice.service;

class LoginForGuestRequest extends WSORequest
{
	public String mobile;
	
	public String pwd;

	public String nonce;

	@Override
	protected String getParams()
	{
		return mobile + nonce;
	}
}
