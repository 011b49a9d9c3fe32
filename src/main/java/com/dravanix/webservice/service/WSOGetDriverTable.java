/*
 * Calls the GetDriverTable SOAP operation with a keyTxt query and hands back the first GetResponse
 * of the reply. reqData sets the user's token, a fresh UUID nonce and the getMd5Key digest of
 * getParams(), then keyTxt, and passes the request to WSOBase.callService, which sends every field
 * as a same-named parameter. getResponse afterwards reads getResult() and returns the list's first
 * entry or null.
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
 * wso GetDriverTable(String token, String Md5Key, String nonce, String keyTxt)
 * 得到司机列表（DataBase.driver_table），keyTxt 为查询条件
 */
public class WSOGetDriverTable extends
        WSOBase<GetDriverTableResponse> {
    /**
     * callService clears this method's parameters and sets the host URL before each call, so the
     * instance can serve several searches.
     */
    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetDriverTable");
    private IParser<GetDriverTableResponse> parser = new IParser<GetDriverTableResponse>() {
        @Override
        public ItemStatus parse(GetDriverTableResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetDriverTableResponse> getParser() {
        return parser;
    }

    /**
     * getUser() must be non-null. The Md5Key is computed from token and nonce only.
     */
    public void reqData(String keyTxt) {
        GetDriverTableRequest req = new GetDriverTableRequest();
        req.token = SystemEnv.getUser().getToken();
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        // A String keyTxt is sent as is, and a null one is passed to addParameter as null rather
        // than turned into JSON.
        req.keyTxt = keyTxt;
        callService(req);
    }

    public GetResponse getResponse() {
        GetDriverTableResponse resonse = getResult();
        if (resonse != null) {
            // A null or empty Result gives null, as does a missing reply.
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
