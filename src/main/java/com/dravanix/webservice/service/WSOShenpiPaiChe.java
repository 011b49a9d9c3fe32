/*
 * Sends the ShenpiPaiChe call for one record with a state, keyTxt, spperson_id and name. It adds
 * the stored user's token and the line name held in App, and the shared parser reduces the reply
 * to a status.
 */
package com.dravanix.webservice.service;

import com.dravanix.paiche.App;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.UUID;

public class WSOShenpiPaiChe extends WSOBase<ShenpiPaiCheResponse>{
private WSMethod method = new WSMethod("http://tempuri.org/","ShenpiPaiChe");
	
    private IParser<ShenpiPaiCheResponse> parser = new IParser<ShenpiPaiCheResponse>() {

		@Override
		public ItemStatus parse(ShenpiPaiCheResponse result) {
			return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<ShenpiPaiCheResponse> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(int record_id,int state,String keyTxt,int spperson_id,String name){
		ShenpiPaiCheRequest req = new ShenpiPaiCheRequest();
		req.token = SystemEnv.getUser().getToken();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		req.record_id = record_id;
		req.state = state;
		req.keyTxt = keyTxt;
		// line_name is not a parameter; it is read from the static App.line_name when the call is
		// made, so it must be set beforehand.
		req.line_name = App.line_name;
		req.spperson_id = spperson_id;
		req.name = name;
		
		callService(req);
	}

}
