/*
 * Calls the GetOrganTable service operation with a caller-supplied text filter and returns the
 * first item of the reply. reqData assigns the user's token, a random nonce and the filter before
 * deriving Md5Key and handing the request to callService. WSOBase uses getMethod and the
 * WSOResponseParser-backed parser for the call. getDataBase reads the stored response through
 * getResult.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.GetDataBase;
import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.List;
import java.util.UUID;

/**
 * wso public String GetOrganTable(String token, String keytxt,String Md5Key, String nonce)
 * 获取单位信息列表。
 * 参数：
 * 返回：
 */
public class WSOGetOrganTable extends WSOBase<GetOrganTableResponse> {
    private WSMethod method = new WSMethod("http://tempuri.org/",
                                           "GetOrganTable");
    private IParser<GetOrganTableResponse> parser = new IParser<GetOrganTableResponse>() {

        @Override
        public ItemStatus parse(GetOrganTableResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetOrganTableResponse> getParser() {
        return parser;
    }

    /**
     * keytxt is copied onto the request as given; no null or empty check happens here.
     */
    public void reqData(String keytxt) {
        GetOrganTableRequest req = new GetOrganTableRequest();
        // Requires a current user in SystemEnv; getToken is called on it directly.
        req.token = SystemEnv.getUser().getToken();
        req.nonce = UUID.randomUUID().toString();
        req.keytxt = keytxt;
        // Derived only once token, nonce and keytxt are all assigned.
        req.Md5Key = getMd5Key(req.getParams());
        callService(req);
    }

    /**
     * Null when getResult yields nothing or the Result list is null or empty; otherwise the first
     * GetDataBase only.
     */
    public GetDataBase getDataBase() {
        GetOrganTableResponse response = getResult();
        if (response != null) {
            List<GetDataBase> list = response.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
