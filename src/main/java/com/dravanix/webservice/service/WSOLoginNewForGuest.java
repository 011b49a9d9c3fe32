/*
 * Performs the guest login call and turns its reply into the stored session user. reqData builds a
 * request with empty mobile and password, a fresh UUID nonce and an Md5Key from getParams, then
 * hands it to callService, and the parser maps the reply's Error code to a status. Once a result
 * is present, getTokenResult or getTokenResult2 reads the first record, copies it onto the current
 * SystemEnv user or a new one, saves that user and returns the token.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.LoginUser;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.List;
import java.util.UUID;

//登录 for 游客
public class WSOLoginNewForGuest extends WSOBase<LoginForGuestResult>{
	
	/**
	 * Namespace and operation name that getMethod hands to WSOBase for this call.
	 */
	private WSMethod method = new WSMethod("http://tempuri.org/","LoginNewForGuest");
	
    private IParser<LoginForGuestResult> parser = new IParser<LoginForGuestResult>() {

		@Override
		public ItemStatus parse(LoginForGuestResult result) {
			// The status comes only from the reply's Error block, not from whether Result has any
			// rows.
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<LoginForGuestResult> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(){
		LoginForGuestRequest req = new LoginForGuestRequest();
		// Guest login sends blank strings rather than null for both credentials.
		req.mobile="";
		req.pwd="";
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		
		callService(req);
	}
	
	//解析
	public String getTokenResult(){
		// Returns null when there is no result yet or Result is null or empty; otherwise only the
		// first record is used and later ones are ignored.
		LoginForGuestResult result = getResult();	
		
		if(result != null) {
			List<LoginForGuestVO> voList  = result.Result;
			if(voList !=null && voList.size()>0) {
				LoginForGuestVO vo = voList.get(0);
				// Fields are merged onto the stored user, so values this reply does not carry stay
				// as they were.
				LoginUser loginUser = SystemEnv.getUser();
				if(loginUser==null)
					loginUser = new LoginUser();
				loginUser.setToken(vo.token);
				loginUser.setStaff_name(vo.staff_name);
				loginUser.setStaff_id(vo.staff_id);
				loginUser.setAppid(vo.appid);
				loginUser.setModules(vo.modules);
				loginUser.setMobile(vo.mobile);
				loginUser.setPwd(vo.pwd);
				// RE is set to true for every user built from this reply.
				loginUser.setRE(true);
				loginUser.setRemaind_days(vo.remaind_days);
				loginUser.setOrgan_name(vo.organ_name);
				
				//保存数据
				SystemEnv.saveUser(loginUser);
				return vo.token;
			}
		}
		
        return null;
        
	}
	//解析
		public String getTokenResult2(){
			// Same as getTokenResult except that modules is not copied, so a stored user keeps its
			// previous modules and a new user keeps whatever LoginUser starts with.
			LoginForGuestResult result = getResult();	
			
			if(result != null) {
				List<LoginForGuestVO> voList  = result.Result;
				if(voList !=null && voList.size()>0) {
					LoginForGuestVO vo = voList.get(0);
					LoginUser loginUser = SystemEnv.getUser();
					if(loginUser==null)
						loginUser = new LoginUser();
					loginUser.setToken(vo.token);
					loginUser.setStaff_name(vo.staff_name);
					loginUser.setStaff_id(vo.staff_id);
					loginUser.setAppid(vo.appid);
					loginUser.setMobile(vo.mobile);
					loginUser.setPwd(vo.pwd);
					loginUser.setRE(true);
					loginUser.setRemaind_days(vo.remaind_days);
					loginUser.setOrgan_name(vo.organ_name);
					
					//保存数据
					SystemEnv.saveUser(loginUser);
					return vo.token;
				}
			}
			
	        return null;
		}
}
