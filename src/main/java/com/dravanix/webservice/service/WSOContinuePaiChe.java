package com.dravanix.webservice.service;

import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.UUID;

public class WSOContinuePaiChe extends WSOBase<ContinuePaiCheResponse>{
	/**
	 * Calls ContinuePaiChe (driver resumes a paused trip). id is assigned after the key is
	 * computed from token and nonce.
	 */
	private WSMethod method = new WSMethod("http://tempuri.org/","ContinuePaiChe");
	
    private IParser<ContinuePaiCheResponse> parser = new IParser<ContinuePaiCheResponse>() {

		@Override
		public ItemStatus parse(ContinuePaiCheResponse result) {
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<ContinuePaiCheResponse> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(int id){
		ContinuePaiCheRequest req = new ContinuePaiCheRequest();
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
