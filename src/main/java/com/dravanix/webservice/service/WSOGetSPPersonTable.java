/*
 * Queries GetSPPersonTable with a search text scoped by the organisation and module ids held in
 * App's static fields, returning the first GetResponse. reqData attaches the stored token and a
 * fresh nonce and takes Md5Key from getMd5Key. It then adds keytxt, organ_id and modu_id before
 * the inherited callService sends the request via getMethod and getParser.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.GetResponse;
import com.dravanix.paiche.App;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * 获取人员列表 GetSPPersonTable
 *  
 *
 */

public class WSOGetSPPersonTable extends WSOBase<GetSPPersonTableResponse>{

    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetSPPersonTable"
    );

	private SimpleWebService.IParser<GetSPPersonTableResponse> parser = new SimpleWebService.IParser<GetSPPersonTableResponse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetSPPersonTableResponse result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetSPPersonTableResponse> getParser() {
		return parser;
	}
	
	public void reqData(String keytxt){
		//  初始化
		GetSPPersonTableRequest req = new GetSPPersonTableRequest();
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		
		req.keytxt =  keytxt;
		// organ_id and modu_id are read from App's static state at call time, so they must be set
		// before reqData runs.
		req.organ_id = App.organ_id;
		req.modu_id = App.modu_id;
		
		callService(req);
	}
	
	/**
	 * A null response or a null or empty list yields null.
	 */
	public GetResponse getResponse(){
		GetSPPersonTableResponse response = getResult();
		
		if(response != null){
			List<GetResponse> list = response.Result;
			if(list != null && list.size() > 0){
				return list.get(0);
			}
		}
		
		return null; 
	}

}
