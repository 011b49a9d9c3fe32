/*
 * Carries a SubmitGongwuRecordInfoDataBase, which WSOBase.callService would send as JSON text;
 * getParams joins only token and nonce.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.SubmitGongwuRecordInfoDataBase;

class SavePaiCheRecordForGongwuRequest extends WSORequest
{
	public String token;
	
	public String nonce;

	public SubmitGongwuRecordInfoDataBase DataBase;

	@Override
	protected String getParams()
	{
		return token + nonce;
	}
}
