/*
 * Calls the GetPaiChePageItem3 service operation for one page of records, given a start offset and
 * a limit, and exposes the first item of the reply. reqData attaches the current user's token, a
 * random nonce and an Md5Key from getMd5Key before callService sends it. WSOBase addresses the
 * call with getMethod and reads the reply's status through getParser. getResponse reads the stored
 * result through getResult.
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
 * Same layout as WSOGetPaiChePageItem1; only the operation name and the request and response types
 * differ.
 */
public class WSOGetPaiChePageItem3 extends
        WSOBase<GetPaiChePageItem3Response> {
    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetPaiChePageItem3");
    /**
     * Reused for every call; delegates status extraction to WSOResponseParser.
     */
    private IParser<GetPaiChePageItem3Response> parser = new IParser<GetPaiChePageItem3Response>() {
        @Override
        public ItemStatus parse(GetPaiChePageItem3Response result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetPaiChePageItem3Response> getParser() {
        return parser;
    }

    /**
     *
     * @param start 开始
     * @param limit 条数
     */
    public void reqData(int start, int limit) {
        GetPaiChePageItem3Request req = new GetPaiChePageItem3Request();
        // Requires a current user in SystemEnv; getToken is called on it directly.
        req.token = SystemEnv.getUser().getToken();
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        // Paging values are copied as given, without bounds checks.
        req.start = start;
        req.limit = limit;
        callService(req);
    }



    /**
     * Returns null on a missing result or a null or empty Result list; otherwise the first element
     * only.
     */
    public GetResponse getResponse() {
        GetPaiChePageItem3Response response = getResult();
        if (response != null) {
            List<GetResponse> list = response.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
