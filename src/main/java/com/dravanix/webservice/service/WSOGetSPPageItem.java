/*
 * Sends a paging window and state to GetSPPageItem and exposes the first GetResponse it returns.
 * reqData builds a request with the stored token and a fresh nonce, takes Md5Key from getMd5Key
 * and fills start, limit and state. It then passes the request to the inherited callService, which
 * uses getMethod and getParser. getResponse reads the base class's held result.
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
 * 获取待审批派车申请列表: GetSPPageItem
 *  
 *
 */

public class WSOGetSPPageItem extends WSOBase<GetSPPageItemResponse>{

    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetSPPageItem"
    );

	private SimpleWebService.IParser<GetSPPageItemResponse> parser = new SimpleWebService.IParser<GetSPPageItemResponse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetSPPageItemResponse result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetSPPageItemResponse> getParser() {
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
		GetSPPageItemRequest req = new GetSPPageItemRequest();
		// SystemEnv.getUser() must return a logged-in user here, or this line throws
		// NullPointerException.
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		
		req.start = start;
		req.limit = limit;
		req.state = state;
		
		callService(req);
	}
	
	/**
	 * A null response or an empty Result list both give null; entries after the first are ignored.
	 */
	public GetResponse getResponse(){
		GetSPPageItemResponse response = getResult();
		
		if(response != null){
			List<GetResponse> list = response.Result;
			if(list != null && list.size() > 0){
				return list.get(0);
			}
		}
		
		return null; 
	}

}
