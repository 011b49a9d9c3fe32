/*
 * Requests usage statistics from GetTotalUseNumNew for a date type, a driver, a date range and
 * protype, returning the first PaicheRecord. reqData sets the stored token and a fresh nonce,
 * takes Md5Key from getMd5Key and fills the five query fields. The inherited callService sends the
 * request, using getMethod and getParser.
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
 * 获得车辆使用情况统计表.
 *  
 *
 */

public class WSOGetTotalUseNum extends WSOBase<GetTotalUseNumResponse>{

    /**
     * The class is named GetTotalUseNum but calls the GetTotalUseNumNew operation.
     */
    private WSMethod method = new WSMethod(
     		"http://tempuri.org/", 
            "GetTotalUseNumNew"
    );

	private SimpleWebService.IParser<GetTotalUseNumResponse> parser = new SimpleWebService.IParser<GetTotalUseNumResponse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(
				GetTotalUseNumResponse result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetTotalUseNumResponse> getParser() {
		return parser;
	}
	
	public void reqData(int date_type, String driver, String startDate, String endDate, String protype) {
		GetTotalUseNumRequest req = new GetTotalUseNumRequest();
		req.token = SystemEnv.getUser().getToken();
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key = getMd5Key(req.getParams());
		
		req.date_type = date_type;
		req.startDate = startDate;
		req.endDate = endDate;
		req.driver = driver;
		req.protype = protype;
		
		callService(req);
	}
	
	/**
	 * Returns the first PaicheRecord, or null if there is no response or Result is null or empty.
	 */
	public PaicheRecord getData() {
		GetTotalUseNumResponse resonse = getResult();

		if (resonse != null) {
			List<PaicheRecord> list = resonse.Result;
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		}

		return null;
	}

}
