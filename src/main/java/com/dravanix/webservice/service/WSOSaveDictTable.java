/*
 * Sends a type_class and a name to the SaveDictTable operation using the stored user's token, then
 * returns the first GetResponse from the reply. reqData sets the nonce and Md5Key before it
 * assigns type_class and name, and getResponse reads the result afterwards.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.GetResponse;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.List;
import java.util.UUID;

public class WSOSaveDictTable extends WSOBase<SaveDictTableResponse>{
	private WSMethod method = new WSMethod("http://tempuri.org/","SaveDictTable");
	
    private IParser<SaveDictTableResponse> parser = new IParser<SaveDictTableResponse>() {

		@Override
		public ItemStatus parse(SaveDictTableResponse result) {
			return WSOResponseParser.parse(result);
					
				
			
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<SaveDictTableResponse> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(int type_class,String name){
		SaveDictTableRequest req = new SaveDictTableRequest();
		// A user must already be saved in SystemEnv, because getUser is dereferenced directly.
		req.token = SystemEnv.getUser().getToken();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		req.type_class = type_class;
		req.name = name;
		
		callService(req);
	}
	//解析
		public GetResponse getResponse(){
			// Returns null when there is no result or its list is null or empty; otherwise only
			// the first element is returned.
			SaveDictTableResponse response = getResult();
			
			
			if(response != null) {
				List<GetResponse> list =  response.Result;
				if(list !=null && list.size()>0) {
					return list.get(0);
				}
			}
			return null;
		}

}
