/*
 * Submits a SubmitGongwuRecordInfoDataBase through SavePaiCheRecordForGongwu with the stored
 * user's token, a UUID nonce and an Md5Key. Unlike the other record senders here, it offers no
 * accessor of its own for Result, so its outcome is the status from WSOResponseParser.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.SubmitGongwuRecordInfoDataBase;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.UUID;

public class WSOSavePaiCheRecordForGongwu extends WSOBase<SavePaiCheRecordForGongwuResponse>  {

	private WSMethod method = new WSMethod("http://tempuri.org/",
			"SavePaiCheRecordForGongwu");

	private IParser<SavePaiCheRecordForGongwuResponse> parser = new IParser<SavePaiCheRecordForGongwuResponse>() {

		@Override
		public ItemStatus parse(SavePaiCheRecordForGongwuResponse result) {
			return WSOResponseParser.parse(result);

		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	// 解析获得结果
	@Override
	protected IParser<SavePaiCheRecordForGongwuResponse> getParser() {
		return parser;
	}

	// 访问接口
	public void reqData(SubmitGongwuRecordInfoDataBase DataBase) {
		SavePaiCheRecordForGongwuRequest req = new SavePaiCheRecordForGongwuRequest();
		// A user must already be saved in SystemEnv, because getUser is dereferenced directly.
		req.token = SystemEnv.getUser().getToken();
		// 随机数 唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		req.DataBase = DataBase;
		

		callService(req);
	}
	
	
}
