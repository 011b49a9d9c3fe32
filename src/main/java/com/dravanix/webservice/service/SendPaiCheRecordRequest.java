/*
 * Carries a SubmitCarInfoDataBase, which WSOBase.callService would send as JSON text; getParams
 * joins token and nonce.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.SubmitCarInfoDataBase;

class SendPaiCheRecordRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public SubmitCarInfoDataBase DataBase;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
