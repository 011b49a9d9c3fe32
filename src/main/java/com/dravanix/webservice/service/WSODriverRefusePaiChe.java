package com.dravanix.webservice.service;

import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.UUID;

public class WSODriverRefusePaiChe extends WSOBase<DriverRefusePaiCheResponse>{
	/**
	 * Calls DriverRefusePaiChe (driver refuses the dispatch, keyTxt is the reason). id and
	 * keyTxt are assigned after the key is computed from token and nonce.
	 */
	private WSMethod method = new WSMethod("http://tempuri.org/","DriverRefusePaiChe");
	
    private IParser<DriverRefusePaiCheResponse> parser = new IParser<DriverRefusePaiCheResponse>() {

		@Override
		public ItemStatus parse(DriverRefusePaiCheResponse result) {
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<DriverRefusePaiCheResponse> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(int id,String keyTxt){
		DriverRefusePaiCheRequest req = new DriverRefusePaiCheRequest();
		// getUser() must be non-null, or this throws before anything is sent.
		req.token = SystemEnv.getUser().getToken();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		req.id = id;
		// keyTxt goes unchanged as a String. Null is sent as null.
		req.keyTxt = keyTxt;
		callService(req);
	}

}
