/*
 * Requests driver statistics from the GetTotalToDriverNew operation for a date type, a driver and
 * a date range, and returns the first PaicheRecord. reqData adds the stored token and a fresh
 * nonce, takes Md5Key from getMd5Key and fills the query fields. It then passes the request to the
 * inherited callService, which uses getMethod and getParser.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.PaicheRecord;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * 驾驶员工作情况统计表.
 *  
 *
 */

public class WSOGetTotalToDriverNew extends WSOBase<GetTotalToDriverResponse>{

    /**
     * The operation is GetTotalToDriverNew, while the request and response use the
     * GetTotalToDriver types.
     */
    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetTotalToDriverNew"
    );

	private SimpleWebService.IParser<GetTotalToDriverResponse> parser = new SimpleWebService.IParser<GetTotalToDriverResponse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetTotalToDriverResponse result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetTotalToDriverResponse> getParser() {
		return parser;
	}
	
	public void reqData(int date_type, String driver, String startDate, String endDate) {
		GetTotalToDriverRequest req = new GetTotalToDriverRequest();
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		
		req.date_type = date_type;
		req.startDate = startDate;
		req.endDate = endDate;
		req.driver = driver;
		
		callService(req);
	}
	
	/**
	 * First record only; null when there is no response or the list is null or empty.
	 */
	public PaicheRecord getData() {
		GetTotalToDriverResponse resonse = getResult();

		if (resonse != null) {
			List<PaicheRecord> list = resonse.Result;
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		}

		return null;
	}

}
