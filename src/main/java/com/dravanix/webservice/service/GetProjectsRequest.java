/*
 * Request whose getParams puts nonce before token, the reverse of most requests here.
 */
package com.dravanix.webservice.service;

class GetProjectsRequest extends WSORequest
{ 
	public String token;
	
	public String nonce;

	@Override
	protected String getParams()
	{
		return nonce + token;
	}
}
