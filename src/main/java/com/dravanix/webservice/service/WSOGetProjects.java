/*
 * Calls the GetProjects operation with only the stored user's token and a fresh nonce, then
 * exposes the returned project list. reqData gets Md5Key from getMd5Key and sends the request
 * through the inherited callService, which relies on getMethod and getParser. getPrjResult reads
 * the result the base class currently holds.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.Project;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * 获取项目列表 GetProjects
 *  
 *
 */

public class WSOGetProjects extends WSOBase<GetProjectsResult>{

    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetProjects"
    );

	/**
	 * Status decisions for this response are delegated to the shared WSOResponseParser.
	 */
	private SimpleWebService.IParser<GetProjectsResult> parser = new SimpleWebService.IParser<GetProjectsResult>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetProjectsResult result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetProjectsResult> getParser() {
		return parser;
	}
	
	public void reqData() {
		GetProjectsRequest req = new GetProjectsRequest();
		req.nonce = UUID.randomUUID().toString();
		req.token = SystemEnv.getUser().getToken();
		req.Md5Key = getMd5Key(req.getParams());
		
		callService(req);
	}
	
	public List<Project> getPrjResult() {
		GetProjectsResult result = getResult();
		return result != null ? result.Result : null;
	}

}
