/*
 * Logs in through the LoginNew operation with a mobile number and password, then copies the
 * returned account into the user stored by SystemEnv. reqData rejects empty input with a toast.
 * Otherwise it builds a request with a fresh nonce and a fixed from value, sets Md5Key and sends
 * it via the inherited callService, which uses getMethod and getParser. Either getTokenResult
 * variant then takes the first LoginVO, updates or creates the LoginUser, saves it with
 * SystemEnv.saveUser and returns the token.
 */
package com.dravanix.webservice.service;

import android.text.TextUtils;

import com.dravanix.entity.LoginUser;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.util.UIUtil;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * 登陆
 *  
 *
 */

public class WSOLogin extends WSOBase<LoginResult>{

    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "LoginNew"
    );

	private SimpleWebService.IParser<LoginResult> parser = new SimpleWebService.IParser<LoginResult>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				LoginResult result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<LoginResult> getParser() {
		return parser;
	}
	
	public void reqData(String mobile, String pwd) {
		// A null or empty mobile or pwd stops here: a toast is shown and no request is sent, so no
		// result is produced.
		if(TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pwd)){
			UIUtil.doToast("登录连接超时，请重新登录");
			return;
		}
		
		LoginRequest req = new LoginRequest();
		req.mobile = mobile;
		req.pwd = pwd;
		req.nonce = UUID.randomUUID().toString();
		// No token is set on this request; the token arrives in the returned LoginVO.
		req.from = "Paiche";
		req.Md5Key = getMd5Key(req.getParams());
		
		callService(req);
	}
	
	public String getTokenResult() {
		LoginResult result = getResult();
		if(result != null){
			List<LoginVO> voList= result.Result;
			if(voList != null && voList.size() > 0){
				LoginVO vo = voList.get(0);

				LoginUser loginUser = SystemEnv.getUser();
				// With no stored user a new LoginUser is created, so a first login still saves a
				// user.
				if(loginUser == null){
					loginUser = new LoginUser();
				}
				loginUser.setToken(vo.token);
				loginUser.setStaff_name(vo.staff_name);
				loginUser.setStaff_id(vo.staff_id);
				loginUser.setAppid(vo.appid);
				loginUser.setModules(vo.modules);
				loginUser.setMobile(vo.mobile);
				loginUser.setPwd(vo.pwd);
				loginUser.setRE(true);
				loginUser.setRemaind_days(vo.remaind_days);
				loginUser.setOrgan_name(vo.organ_name);
				loginUser.setOrgan_id(vo.organ_id);

				SystemEnv.saveUser(loginUser);
				return vo.token;
			}
		}
		return null;
	}


	/**
	 * Works like getTokenResult except that modules are not copied, so an existing stored user
	 * keeps its previous modules.
	 */
	public String getTokenResult2() {
		LoginResult result = getResult();
		if(result != null){
			List<LoginVO> voList= result.Result;
			if(voList != null && voList.size() > 0){
				LoginVO vo = voList.get(0);

				LoginUser loginUser = SystemEnv.getUser();
				if(loginUser == null){
					loginUser = new LoginUser();
				}
				loginUser.setToken(vo.token);
				loginUser.setStaff_name(vo.staff_name);
				loginUser.setStaff_id(vo.staff_id);
				loginUser.setAppid(vo.appid);
				loginUser.setMobile(vo.mobile);
				loginUser.setPwd(vo.pwd);
				loginUser.setRE(true);
				loginUser.setRemaind_days(vo.remaind_days);
				loginUser.setOrgan_name(vo.organ_name);
				loginUser.setOrgan_id(vo.organ_id);

				SystemEnv.saveUser(loginUser);
				return vo.token;
			}
		}
		return null;
	}
}
