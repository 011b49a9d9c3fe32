/*
 * Sends start, limit and state to the GetSPPageItem2 operation and exposes the first GetResponse
 * returned. reqData fills the request with the stored token and a fresh nonce, sets Md5Key from
 * getMd5Key, then adds the paging fields. The inherited callService uses getMethod and getParser
 * to send it. getResponse reads whatever result the base class holds.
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
 * 获取待审批派车申请列表: GetSPPageItem2
 *  
 *
 */

public class WSOGetSPPageItem2 extends WSOBase<GetSPPageItemResponse2>{

    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetSPPageItem2"
    );

	private SimpleWebService.IParser<GetSPPageItemResponse2> parser = new SimpleWebService.IParser<GetSPPageItemResponse2>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetSPPageItemResponse2 result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetSPPageItemResponse2> getParser() {
		return parser;
	}
	
	/**
	 * 
	 * @param start  开始index
	 * @param limit  每次加载的数量
	 * @param state  状态
	 */
	public void reqData(int start, int limit, int state){
		//  初始化
		GetSPPageItemRequest2 req = new GetSPPageItemRequest2();
		// Requires SystemEnv.getUser() to be non-null; otherwise a NullPointerException is thrown
		// before any request is made.
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		
		req.start = start;
		req.limit = limit;
		req.state = state;
		
		callService(req);
	}
	
	/**
	 * Returns the first GetResponse, or null when there is no response or Result is null or empty.
	 */
	public GetResponse getResponse(){
		GetSPPageItemResponse2 response = getResult();
		
		if(response != null){
			List<GetResponse> list = response.Result;
			if(list != null && list.size() > 0){
				return list.get(0);
			}
		}
		
		return null; 
	}

}
