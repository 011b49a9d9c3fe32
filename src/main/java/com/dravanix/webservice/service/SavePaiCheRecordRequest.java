/*
 * Carries a SubmitRecordInfoDataBase, which WSOBase.callService would send as JSON text; getParams
 * joins token and nonce.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.SubmitRecordInfoDataBase;

class SavePaiCheRecordRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public SubmitRecordInfoDataBase DataBase;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
