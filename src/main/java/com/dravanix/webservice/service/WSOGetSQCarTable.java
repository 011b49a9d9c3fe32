/*
 * Looks up car records through GetSQCarTable using a search text and exposes the first GetResponse
 * returned. reqData fills the token, the nonce and keytxt, then sets Md5Key from getMd5Key over
 * those params. The inherited callService sends the request, using getMethod and getParser.
 * getResponse reads the held result.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.GetResponse;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * 获取车辆信息的列表 GetSQCarTable
 *  
 *
 */

public class WSOGetSQCarTable extends WSOBase<GetSQCarTableResponse>{

    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetSQCarTable"
    );

	private SimpleWebService.IParser<GetSQCarTableResponse> parser = new SimpleWebService.IParser<GetSQCarTableResponse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetSQCarTableResponse result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetSQCarTableResponse> getParser() {
		return parser;
	}
	
	public void reqData(String keytxt) {
		GetSQCarTableRequest req = new GetSQCarTableRequest();
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		// keytxt is assigned before req.getParams() is read for Md5Key.
		req.keytxt = keytxt;
		req.Md5Key = getMd5Key(req.getParams());
	
		callService(req);
	}
	
	public GetResponse getResponse() {
		GetSQCarTableResponse response = getResult();
		if (response != null) {
			List<GetResponse> list = response.Result;
			if (list != null && list.size() > 0) {
				// Only the first list entry is returned; a null response or an empty list gives
				// null.
				return list.get(0);
			}
		}
		return null;
	}

}
