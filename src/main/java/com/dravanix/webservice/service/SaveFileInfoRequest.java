/*
 * Carries one file's metadata, all as strings; getParams joins only token and nonce, so filetype
 * through ext stay out of its result.
 */
package com.dravanix.webservice.service;

class SaveFileInfoRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public String filetype;

	public String relationid;

	public String filename;

	public String filesize;

	public String ext;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
