/*
 * Request carrying token, nonce, date_type, startDate, endDate, driver and protype; getParams
 * returns only token followed by nonce, so the filters never enter it.
 */
package com.dravanix.webservice.service;

class GetTotalUseNumRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int date_type;

	public String startDate;

	public String endDate;

	public String driver;

	public String protype;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
