/*
 * Confirms a registration with a validation code and reads back the resulting user. The code is
 * never set as a request field; it only becomes part of the string behind Md5Key. The token comes
 * from the stored SystemEnv user, and getRegResult returns the first LoginUser of the reply
 * without saving it.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.LoginUser;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.List;
import java.util.UUID;

//注册确认
public class WSORegistAppConfirm extends WSOBase<RegistAppConfirmResult>{
	
	private WSMethod method = new WSMethod("http://tempuri.org/","RegistAppConfirm");
	
    private IParser<RegistAppConfirmResult> parser = new IParser<RegistAppConfirmResult>() {

		@Override
		public ItemStatus parse(RegistAppConfirmResult result) {
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<RegistAppConfirmResult> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(String validcode){
		RegistAppConfirmRequest req = new RegistAppConfirmRequest();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.token=SystemEnv.getUser().getToken();
		// The string passed to getMd5Key is getParams followed directly by validcode, with no
		// separator; for example, params "P" and code "123456" give "P123456".
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(req.getParams());
		stringBuilder.append(validcode);
		req.Md5Key=getMd5Key(stringBuilder.toString());
		callService(req);
	}
	
	//解析注册确认结果
	public LoginUser getRegResult(){
		// Returns null when there is no result or the list is null or empty; the caller decides
		// whether to save the returned user.
		RegistAppConfirmResult result = getResult();	
		
		if(result != null) {
			List<LoginUser> userList  = result.Result;
			if(userList != null && !userList.isEmpty() && userList.size()>0) {
				LoginUser loginUser = userList.get(0);
				
				return loginUser;

			
			}
		}
		
        return null;
        
	}
	

}
