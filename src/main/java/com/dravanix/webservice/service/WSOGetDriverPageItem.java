/*
 * Calls the GetDriverPageItem SOAP operation for a window of start and limit and hands back the
 * first GetResponse of the reply. reqData sets token, a fresh UUID nonce and the getMd5Key digest
 * of getParams() first, then start and limit, and passes the request to WSOBase.callService, which
 * sends each field under its own name. getResponse later reads getResult() from the base class and
 * picks the first list entry.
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
 * wso GetDriverPageItem(String token, String Md5Key, String nonce, int start, int limit)
 * 得到司机的派车单列表（DataBase.driver_table）
 */
public class WSOGetDriverPageItem extends
        WSOBase<GetDriverPageItemResponse> {
    /**
     * One WSMethod per instance; callService clears its old parameters before adding new ones, so
     * paging through with repeated reqData calls does not pile them up.
     */
    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetDriverPageItem");
    private IParser<GetDriverPageItemResponse> parser = new IParser<GetDriverPageItemResponse>() {
        @Override
        public ItemStatus parse(GetDriverPageItemResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetDriverPageItemResponse> getParser() {
        return parser;
    }

    /**
     * getUser() must be non-null. The Md5Key is computed from token and nonce only.
     */
    public void reqData(int start, int limit) {
        GetDriverPageItemRequest req = new GetDriverPageItemRequest();
        req.token = SystemEnv.getUser().getToken();
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        req.start = start;
        // start and limit go out as boxed Integer parameters named start and limit, not as JSON.
        req.limit = limit;
        callService(req);
    }

    public GetResponse getResponse() {
        GetDriverPageItemResponse resonse = getResult();
        if (resonse != null) {
            // Only the first element of Result is returned; null or empty yields null.
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
