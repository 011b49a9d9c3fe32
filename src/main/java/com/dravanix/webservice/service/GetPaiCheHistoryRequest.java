/*
 * Request carrying token, nonce, date_type, a startDate and endDate pair, and start and limit;
 * getParams returns only token followed by nonce.
 */
package com.dravanix.webservice.service;

class GetPaiCheHistoryRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int date_type;

	public String startDate;

	public String endDate;

	public int start;

	public int limit;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
