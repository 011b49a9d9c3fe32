/*
 * Request carrying token, nonce, date_type, startDate, endDate and driver; getParams returns only
 * token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetTotalToDriverRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int date_type;

	public String startDate;

	public String endDate;

	public String driver;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
