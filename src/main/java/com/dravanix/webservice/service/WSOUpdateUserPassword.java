/*
 * Sends a password-change request to the UpdateUserPassword web method and maps the reply to an
 * item status. reqData fills a request with the current user's token, a fresh nonce, a key and the
 * two passwords, then passes it to callService. The two overrides give WSOBase the web method and
 * the parser.
 */
package com.dravanix.webservice.service;

import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult;

import java.util.UUID;

public class WSOUpdateUserPassword extends WSOBase<UpdateUserPasswordResponse> {
	private WSMethod method = new WSMethod(
			"http://tempuri.org/", "UpdateUserPassword");
	
	/**
	 * Status mapping is handed to WSOResponseParser, so this parser adds nothing of its own.
	 */
	private SimpleWebService.IParser<UpdateUserPasswordResponse> parser = new SimpleWebService.IParser<UpdateUserPasswordResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(UpdateUserPasswordResponse t) {
			return WSOResponseParser.parse(t);
		}
	};
	
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<UpdateUserPasswordResponse> getParser() {
		return parser;
	}

	public void reqData(String oldpwd,String newpwd){
	    UpdateUserPasswordRequest req=new UpdateUserPasswordRequest();
	    req.token = SystemEnv.getUser().getToken();
	    // A new random UUID string on every call, so no two requests share a nonce.
	    req.nonce = UUID.randomUUID().toString();
	    // The key is computed from getParams() at this point, after token and nonce are set.
	    req.Md5Key = getMd5Key(req.getParams());
	    req.oldpwd=oldpwd;
	    req.newpwd=newpwd;
	    callService(req);
	}
	
	

}
