/*
 * Calls the GetPaiCheTimeLineTable service operation for one record's timeline, selected by
 * numeric id, and exposes the first item of the reply. reqData fills the current user's token, a
 * random nonce, an Md5Key from getMd5Key and the id, then hands the request to callService.
 * WSOBase addresses the call with getMethod and obtains the reply's status through getParser.
 * getResponse reads what WSOBase stored, through getResult.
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
 * wso public String GetPaiCheTimeLineTable(String token, String Md5Key, String
 * nonce, int id) 1．得到派车单详情中时间节点详情 参数： 返回：
 */
public class WSOGetPaiCheTimeLineTable extends
        WSOBase<GetPaiCheTimeLineTableResponse> {
    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetPaiCheTimeLineTable");
    /**
     * Reused for every call on this instance; delegates to WSOResponseParser.
     */
    private IParser<GetPaiCheTimeLineTableResponse> parser = new IParser<GetPaiCheTimeLineTableResponse>() {
        @Override
        public ItemStatus parse(GetPaiCheTimeLineTableResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetPaiCheTimeLineTableResponse> getParser() {
        return parser;
    }

    /**
     * Takes the same kind of id as WSOGetPaiCheRecordDetail; the value is copied without
     * validation.
     */
    public void reqData(int id) {
        GetPaiCheTimeLineTableRequest req = new GetPaiCheTimeLineTableRequest();
        // Requires SystemEnv to hold a user; getToken is called on it without a null check.
        req.token = SystemEnv.getUser().getToken();
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        req.id = id;
        callService(req);
    }

    /**
     * Returns null when getResult yields nothing or an empty or null Result list; otherwise only
     * the first element.
     */
    public GetResponse getResponse() {
        GetPaiCheTimeLineTableResponse resonse = getResult();
        if (resonse != null) {
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
