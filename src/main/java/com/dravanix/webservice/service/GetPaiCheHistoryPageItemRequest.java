/*
 * Request carrying token, nonce, date_type, startDate, endDtate, driver, protype, start and limit;
 * getParams returns only token followed by nonce, so none of the filter or paging fields enter it.
 */
package com.dravanix.webservice.service;

class GetPaiCheHistoryPageItemRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public int date_type;

	public String startDate;

	public String endDtate;

	public String driver;

	public String protype;

	public int start;

	public int limit;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
