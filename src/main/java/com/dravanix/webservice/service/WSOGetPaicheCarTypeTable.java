/*
 * Requests the GetPaicheCarTypeTable operation with a search text and exposes the first
 * GetResponse it returns. reqData builds a request from the stored user's token, a fresh random
 * nonce and keytxt, and sets Md5Key from getMd5Key. It then hands the request to the inherited
 * callService, which uses getMethod and getParser. getResponse reads the result the base class
 * holds.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.GetResponse;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * 车辆信息列表:GetPaicheCarTypeTable
 *
 */

public class WSOGetPaicheCarTypeTable extends WSOBase<GetPaicheCarTypeTableResponse> {

	/**
	 * Namespace and operation name that identify the remote call to the base class.
	 */
	private WSMethod method = new WSMethod(
	 		"http://tempuri.org/",
	        "GetPaicheCarTypeTable"
	);

	private SimpleWebService.IParser<GetPaicheCarTypeTableResponse> parser = new SimpleWebService.IParser<GetPaicheCarTypeTableResponse>() {
		@Override
		public WSResult.WSResultItem.ItemStatus parse(GetPaicheCarTypeTableResponse result) {
			return WSOResponseParser.parse(result);
		}
	};


	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetPaicheCarTypeTableResponse> getParser() {
		return parser;
	}

	public void reqData(String keytxt) {
		GetPaicheCarTypeTableRequest req = new GetPaicheCarTypeTableRequest();
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		req.keytxt = keytxt;
		// keytxt is assigned before req.getParams() is read for Md5Key.
		req.Md5Key = getMd5Key(req.getParams());
		callService(req);
	}

	public GetResponse getResponse() {
		GetPaicheCarTypeTableResponse response = getResult();
		if (response != null) {
			// Only the first element is used; a null or empty Result list yields null, just like a
			// missing response.
			List<GetResponse> list = response.Result;
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		}
		return null;
	}
	
}
