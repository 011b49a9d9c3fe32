/*
 * Request carrying token, projectid and nonce; getParams returns nonce followed by token.
 */
package com.dravanix.webservice.service;

class GetPushTagRequest extends WSORequest
{
	public String token;
	
	public String projectid;
	
	public String nonce;

	@Override
	protected String getParams()
	{
		return nonce + token;
	}
}
