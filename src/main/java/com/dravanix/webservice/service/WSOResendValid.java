/*
 * Asks the server to resend the validation code. The request carries only the stored user's token,
 * a UUID nonce and the Md5Key, and there is no accessor for Result, so callers see only the status
 * that WSOResponseParser maps.
 */
package com.dravanix.webservice.service;

import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.UUID;

//重新发送验证码
public class WSOResendValid extends WSOBase<ResendValidResult>{
	
	private WSMethod method = new WSMethod("http://tempuri.org/","ResendValid");
	
    private IParser<ResendValidResult> parser = new IParser<ResendValidResult>() {

		@Override
		public ItemStatus parse(ResendValidResult result) {
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<ResendValidResult> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(){
		ResendValidRequest req = new ResendValidRequest();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		// A user must already be saved in SystemEnv, such as the one saved by registration,
		// because getUser is dereferenced directly.
		req.token = SystemEnv.getUser().getToken();
		req.Md5Key=getMd5Key(req.getParams());
		callService(req);
	}
	
	
}
