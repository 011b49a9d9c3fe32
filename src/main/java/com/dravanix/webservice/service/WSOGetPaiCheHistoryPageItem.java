/*
 * Calls the GetPaiCheHistoryPageItem service operation for paged records filtered by driver, date
 * range and protype, and exposes the first item of the reply. reqData fills the request, derives
 * its Md5Key through getMd5Key and passes it to callService. WSOBase addresses the call with
 * getMethod and turns the reply into an ItemStatus through getParser, which delegates to
 * WSOResponseParser. getResponse reads the stored result through getResult.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.GetResponse;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.List;
import java.util.UUID;

/**
 * wso public String GetPaiCheHistoryPageItem( String token, String Md5Key, String nonce, int start, int limit,int date_type,
 String driver,String startDate,String endDtate,String protype)
 * driver司机编码 start，limit用于分页 date_type：0调度时间（默认）， 1打卡时间， 2计划用车时间，
 3录单时间 start 开始日期 endDate 结束日期（2014-03-01需要传入） protype 要车标准
 返回
 */
public class WSOGetPaiCheHistoryPageItem extends
        WSOBase<GetPaiCheHistoryPageItemResponse> {
    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetPaiCheHistoryPageItem");
    /**
     * One parser per instance, reused for every call; status logic lives in WSOResponseParser.
     */
    private IParser<GetPaiCheHistoryPageItemResponse> parser = new IParser<GetPaiCheHistoryPageItemResponse>() {
        @Override
        public ItemStatus parse(GetPaiCheHistoryPageItemResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetPaiCheHistoryPageItemResponse> getParser() {
        return parser;
    }

    /**
     * The parameter spelled endDtate is copied to a request field of the same spelling. driver,
     * the dates and protype are passed through unchecked, so null or empty values reach the
     * request as given.
     */
    public void reqData(int start, int limit, int date_type, String driver,
                        String startDate, String endDtate, String protype) {
        GetPaiCheHistoryPageItemRequest req = new GetPaiCheHistoryPageItemRequest();
        // The nonce is assigned before the token here; both are set before Md5Key is derived.
        req.nonce = UUID.randomUUID().toString();
        // Fails if SystemEnv has no current user, because getToken is called on getUser directly.
        req.token = SystemEnv.getUser().getToken();
        req.Md5Key = getMd5Key(req.getParams());
        req.start = start;
        req.limit = limit;
        req.date_type = date_type;
        req.driver = driver;
        req.startDate = startDate;
        req.endDtate = endDtate;
        req.protype = protype;
        callService(req);
    }

    /**
     * Returns null when there is no stored result or its Result list is null or empty; otherwise
     * only the first element.
     */
    public GetResponse getResponse() {
        GetPaiCheHistoryPageItemResponse resonse = getResult();
        if (resonse != null) {
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
