/*
 * Starts app registration for a mobile number and keeps the outcome as the session user. reqData
 * remembers the number in phoneNum and sends it with a UUID nonce and an Md5Key. Later,
 * getRegResult takes the first returned LoginUser, stamps the remembered number on it and saves it
 * through SystemEnv.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.LoginUser;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.List;
import java.util.UUID;

//注册
public class WSORegistApp extends WSOBase<RegistAppResult>{
	
	private WSMethod method = new WSMethod("http://tempuri.org/","RegistApp");
	/**
	 * Holds the number from the last reqData on this instance; getRegResult reads it, so both must
	 * be called on the same object.
	 */
	private String phoneNum;
	
    private IParser<RegistAppResult> parser = new IParser<RegistAppResult>() {

		@Override
		public ItemStatus parse(RegistAppResult result) {
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<RegistAppResult> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(String mobile){
		RegistAppRequest req = new RegistAppRequest();
		req.mobile=mobile;
		setPhoneNum(mobile);
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		
		callService(req);
	}
	
	//解析注册结果
	public LoginUser getRegResult(){
		RegistAppResult result = getResult();	
		
		if(result != null) {
			List<LoginUser> userList  = result.Result;
			if(userList !=null && userList.size()>0) {
				LoginUser loginUser = userList.get(0);
				//保存手机号
				loginUser.setMobile(getPhoneNum());
				//保存数据
				SystemEnv.saveUser(loginUser);
				return loginUser;
			}
		}
		
        return null;
        
	}
	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
}
