/*
 * Sends a SubmitCarInfoDataBase through the SendPaiCheRecord operation and reads back a
 * PaicheRecord. reqData fills in the stored user's token, a UUID nonce and the Md5Key, then
 * attaches the data, and getData returns the first PaicheRecord or null.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.PaicheRecord;
import com.dravanix.entity.paiche.SubmitCarInfoDataBase;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.List;
import java.util.UUID;

public class WSOSendPaiCheRecord extends WSOBase<SendPaiCheRecordResponse>{
	private WSMethod method = new WSMethod("http://tempuri.org/","SendPaiCheRecord");
	
    private IParser<SendPaiCheRecordResponse> parser = new IParser<SendPaiCheRecordResponse>() {

		@Override
		public ItemStatus parse(SendPaiCheRecordResponse result) {
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<SendPaiCheRecordResponse> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(SubmitCarInfoDataBase DataBase){
		SendPaiCheRecordRequest req = new SendPaiCheRecordRequest();
		// A user must already be saved in SystemEnv, because getUser is dereferenced directly.
		req.token = SystemEnv.getUser().getToken();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		req.DataBase = DataBase;
		
		callService(req);
	}
	
	public PaicheRecord getData(){
		// Returns null when there is no result or the list is null or empty; later records are
		// ignored.
		SendPaiCheRecordResponse resonse = getResult();
		if(resonse != null) {
			List<PaicheRecord> list = resonse.Result;
			if(list !=null && list.size()>0) {
				return list.get(0);
			}
		}
		
		return null;
	}
}
