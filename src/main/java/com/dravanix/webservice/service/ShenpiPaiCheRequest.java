/*
 * Carries record_id, state, keyTxt, line_name, spperson_id and name; getParams returns token plus
 * nonce only, leaving all six out.
 */
package com.dravanix.webservice.service;

class ShenpiPaiCheRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int record_id;

	public int state;

	public String keyTxt;

	public String line_name;

	public int spperson_id;

	public String name;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
