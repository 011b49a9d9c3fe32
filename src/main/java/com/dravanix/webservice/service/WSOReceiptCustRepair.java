/*
 * Sends the ReceiptCustRepair sign-off for a repair and a customer house, taking the token, phone
 * number and repairer name from the stored SystemEnv user, and the shared WSOResponseParser
 * mapping turns the reply into a status.
 */
package com.dravanix.webservice.service;

import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.UUID;

public class WSOReceiptCustRepair extends WSOBase<GETMainQianshouResponse>{
	//签收
	
	
	private WSMethod method = new WSMethod("http://tempuri.org/","ReceiptCustRepair");
	
    private IParser<GETMainQianshouResponse> parser = new IParser<GETMainQianshouResponse>() {

		@Override
		public ItemStatus parse(GETMainQianshouResponse result) {			
				return WSOResponseParser.parse(result);			
		}
	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<GETMainQianshouResponse> getParser() {
		return parser;
	}
	/**
	 * A user must already be saved in SystemEnv, since getUser is dereferenced directly three
	 * times; the Md5Key is built from getParams before repairid and the fields below it are
	 * assigned.
	 */
	public void reqData(int repairid,int custhouseid){
		GETMainQianshouRequest req = new GETMainQianshouRequest();
		req.token =SystemEnv.getUser().getToken();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		
		req.repairid = repairid;
		req.phonenumber=SystemEnv.getUser().getMobile();
		req.repairer_name=SystemEnv.getUser().getStaff_name();
		req.custhouseid=custhouseid;
		callService(req);
	}

}
