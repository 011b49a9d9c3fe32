/*
 * Submits a SubmitRecordInfoDataBase through the SavePaiCheRecordNew operation and reads back a
 * PaicheRecord. reqData fills in the stored user's token, a UUID nonce and the Md5Key, then
 * attaches the data, and getData returns the first PaicheRecord of the result.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.PaicheRecord;
import com.dravanix.entity.paiche.SubmitRecordInfoDataBase;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.List;
import java.util.UUID;

public class WSOSavePaiCheRecord extends WSOBase<SavePaiCheRecordResponse> {

	/**
	 * This targets the "New" variant of the operation, not SavePaiCheRecord.
	 */
	private WSMethod method = new WSMethod("http://tempuri.org/",
			"SavePaiCheRecordNew");

	private IParser<SavePaiCheRecordResponse> parser = new IParser<SavePaiCheRecordResponse>() {

		@Override
		public ItemStatus parse(SavePaiCheRecordResponse result) {
			return WSOResponseParser.parse(result);

		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	// 解析获得结果
	@Override
	protected IParser<SavePaiCheRecordResponse> getParser() {
		return parser;
	}

	// 访问接口
	public void reqData(SubmitRecordInfoDataBase DataBase) {
		SavePaiCheRecordRequest req = new SavePaiCheRecordRequest();
		req.token = SystemEnv.getUser().getToken();
		// 随机数 唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		req.DataBase = DataBase;
		

		callService(req);
	}
	
	public PaicheRecord getData(){
		// Returns null when there is no result or its list is null or empty; later records are
		// ignored.
		SavePaiCheRecordResponse resonse = getResult();
		if(resonse != null) {
			List<PaicheRecord> list = resonse.Result;
			if(list !=null && list.size()>0) {
				return list.get(0);
			}
		}
		
		return null;
	}
}
