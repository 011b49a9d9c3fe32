/*
 * Calls the GetPaiCheHistory service operation for a page of records over a date range and exposes
 * the first item of the reply. reqData fills the request with the current user's token, a random
 * nonce, the Md5Key from getMd5Key and the caller's paging and date values, then hands it to
 * callService. WSOBase addresses the call through getMethod and reads its status through
 * getParser. getResponse reads the stored result through getResult once the call has finished.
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
 * wso public String GetPaiCheHistory( String token, String Md5Key, String nonce ,int start, int limit,int date_type,
 String startDate,String endDate)
 * 获取历史派车单信息列表。
 *
 参数：
 start，limit用于分页 date_type：0调度时间（默认）， 1打卡时间， 2计划用车时间， 3录单时间 start 开始日期
 endDate 结束日期（2014-03-01需要传入）  start为空的时候，统计当天，当start和end时间为同一天时候，时分秒为从start到end的时间
 返回
 */
public class WSOGetPaiCheHistory extends WSOBase<GetPaiCheHistoryResponse> {
    private WSMethod method = new WSMethod("http://tempuri.org/",
                                           "GetPaiCheHistory");
    /**
     * Converts each reply into an ItemStatus by delegating to WSOResponseParser; one instance
     * serves every call made by this object.
     */
    private IParser<GetPaiCheHistoryResponse> parser = new IParser<GetPaiCheHistoryResponse>() {
        @Override
        public ItemStatus parse(GetPaiCheHistoryResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetPaiCheHistoryResponse> getParser() {
        return parser;
    }


    /**
     * Copies the paging values, date_type and the two date strings onto the request verbatim;
     * nothing here checks ranges, formats or that startDate precedes endDate.
     */
    public void reqData(int start, int limit, int date_type, String startDate,
                        String endDate) {
        GetPaiCheHistoryRequest req = new GetPaiCheHistoryRequest();
        // Requires SystemEnv to hold a user; getToken is invoked on it without a null check.
        req.token = SystemEnv.getUser().getToken();
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        req.start = start;
        req.limit = limit;
        req.date_type = date_type;
        req.startDate = startDate;
        req.endDate = endDate;
        callService(req);
    }

    /**
     * Null when getResult yields nothing or an empty or null Result list; otherwise the first
     * GetResponse only.
     */
    public GetResponse getResponse() {
        GetPaiCheHistoryResponse resonse = getResult();
        if (resonse != null) {
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
