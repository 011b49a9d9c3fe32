package com.dravanix.webservice.service;

import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.UUID;

public class WSOCancelPaiChe extends WSOBase<CancelPaiCheResponse>{
	/**
	 * Calls CancelPaiChe (driver cancels the dispatch). id is assigned after the key is computed
	 * from token and nonce.
	 */
	private WSMethod method = new WSMethod("http://tempuri.org/","CancelPaiChe");
	
    private IParser<CancelPaiCheResponse> parser = new IParser<CancelPaiCheResponse>() {

		@Override
		public ItemStatus parse(CancelPaiCheResponse result) {
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<CancelPaiCheResponse> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(int id){
		CancelPaiCheRequest req = new CancelPaiCheRequest();
		// getUser() must be non-null, or this throws before anything is sent.
		req.token = SystemEnv.getUser().getToken();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		req.id = id;
		// id, Md5Key, nonce and token each go under their field names.
		callService(req);
	}

}
