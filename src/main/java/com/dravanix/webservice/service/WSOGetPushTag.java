/*
 * Asks the GetPushTag operation for the push tag of one project and returns it as a string.
 * reqData fills the project id, the stored user's token and a fresh nonce, takes Md5Key from
 * getMd5Key over those params and calls the inherited callService. getPushTag then reads the base
 * class's held result.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.JpushTag;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * 获取推送标识 GetPushTag
 *  
 *
 */

public class WSOGetPushTag extends WSOBase<GetPushTagResponse>{

    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetPushTag"
    );

	private SimpleWebService.IParser<GetPushTagResponse> parser = new SimpleWebService.IParser<GetPushTagResponse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetPushTagResponse result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetPushTagResponse> getParser() {
		return parser;
	}
	
	public void reqData(String projectid) {
		GetPushTagRequest req = new GetPushTagRequest();
		req.projectid = projectid;
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		
		callService(req);
	}
	
	/**
	 * Returns push_tag of the first JpushTag only; a missing response or a null or empty list
	 * gives null, so callers must handle null.
	 */
	public String getPushTag() {
		GetPushTagResponse result = getResult();
		if(result != null){
			List<JpushTag> s= result.Result;
			if(s != null && s.size() > 0){
				return s.get(0).getPush_tag();
			}
		}
		return null;
	}

}
