/*
 * Pages through records via GetSQPageItem using only start and limit, with no state field. reqData
 * builds the request with the stored token, a fresh nonce and Md5Key from getMd5Key, then sets the
 * paging window. The inherited callService sends it, using getMethod and getParser. getResponse
 * returns the first GetResponse of the base class's result.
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
 * 获取派车申请列表：GetSQPageItem
 *  
 *
 */

public class WSOGetSQPageItem extends WSOBase<GetSQPageItemResponse>{

    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetSQPageItem"
    );

	private SimpleWebService.IParser<GetSQPageItemResponse> parser = new SimpleWebService.IParser<GetSQPageItemResponse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetSQPageItemResponse result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetSQPageItemResponse> getParser() {
		return parser;
	}
	
	/**
	 * 
	 * @param start  开始index
	 * @param limit  每次加载的数量
	 */
	public void reqData(int start, int limit){
		//  初始化
		GetSQPageItemRequest req = new GetSQPageItemRequest();
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		
		req.start = start;
		req.limit = limit;
		
		callService(req);
	}
	
	/**
	 * Returns null both when no response is held and when Result is null or empty; any entries
	 * after the first are ignored.
	 */
	public GetResponse getResponse(){
		GetSQPageItemResponse response = getResult();
		
		if(response != null){
			List<GetResponse> list = response.Result;
			if(list != null && list.size() > 0){
				return list.get(0);
			}
		}
		
		return null; 
	}

}
