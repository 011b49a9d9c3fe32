package com.dravanix.webservice.service;

import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.UUID;

public class WSOEndPaiChe extends WSOBase<EndPaiCheResponse>{
	/**
	 * Calls EndPaiChe (driver ends the trip at mileage end_num). id and end_num are assigned
	 * after the key is computed from token and nonce.
	 */
	private WSMethod method = new WSMethod("http://tempuri.org/","EndPaiChe");
	
    private IParser<EndPaiCheResponse> parser = new IParser<EndPaiCheResponse>() {

		@Override
		public ItemStatus parse(EndPaiCheResponse result) {
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<EndPaiCheResponse> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(int id,String end_num){
		EndPaiCheRequest req = new EndPaiCheRequest();
		// getUser() must be non-null, or this throws before anything is sent.
		req.token = SystemEnv.getUser().getToken();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		req.id = id;
		// end_num is a String, so it is sent as text, not as a number.
		req.end_num = end_num;
		callService(req);
	}

}
