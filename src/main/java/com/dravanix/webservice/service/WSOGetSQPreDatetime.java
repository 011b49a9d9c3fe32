/*
 * Requests a record from GetSQPreDatetime with nothing beyond the stored user's token and a fresh
 * nonce, and exposes the first PaicheRecord returned. reqData takes Md5Key from getMd5Key and
 * sends the request through the inherited callService, which uses getMethod and getParser.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.PaicheRecord;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * 获取时间串: GetSQPreDatetime
 *  
 *
 */

public class WSOGetSQPreDatetime extends WSOBase<GetSQPreDatetimeResponse>{

    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetSQPreDatetime"
    );

	private SimpleWebService.IParser<GetSQPreDatetimeResponse> parser = new SimpleWebService.IParser<GetSQPreDatetimeResponse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetSQPreDatetimeResponse result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetSQPreDatetimeResponse> getParser() {
		return parser;
	}
	
	public void reqData(){
		//  初始化
		GetSQPreDatetimeRequest req = new GetSQPreDatetimeRequest();
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		
		callService(req);
	}

	/**
	 * Reads the base class's current result; a missing response or a null or empty Result list
	 * gives null, otherwise the first PaicheRecord.
	 */
	public PaicheRecord getData() {
		GetSQPreDatetimeResponse resonse = getResult();

		if (resonse != null) {
			List<PaicheRecord> list = resonse.Result;
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		}

		return null;
	}

}
