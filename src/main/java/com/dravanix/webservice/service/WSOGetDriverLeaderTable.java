/*
 * Calls the GetDriverLeaderTable SOAP operation, which takes no argument beyond the credentials,
 * and hands back the first GetResponse of the reply. reqData sets the user's token, a fresh UUID
 * nonce and the getMd5Key digest of getParams(), then passes the request to WSOBase.callService,
 * which turns each field into a same-named parameter. After the call, getResponse reads
 * getResult() and takes its first list entry.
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
 * wso GetDriverLeaderTable(String token, String Md5Key, String nonce)
 * 得到司机队长列表（DataBase.leader_table）
 */
public class WSOGetDriverLeaderTable extends
        WSOBase<GetDriverLeaderTableResponse> {
    /**
     * Reused across calls, because callService clears its parameters and sets the host URL each
     * time.
     */
    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetDriverLeaderTable");
    private IParser<GetDriverLeaderTableResponse> parser = new IParser<GetDriverLeaderTableResponse>() {
        @Override
        public ItemStatus parse(GetDriverLeaderTableResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetDriverLeaderTableResponse> getParser() {
        return parser;
    }

    /**
     * getUser() must be non-null. The Md5Key is computed from token and nonce only.
     */
    public void reqData() {
        GetDriverLeaderTableRequest req = new GetDriverLeaderTableRequest();
        req.token = SystemEnv.getUser().getToken();
        // A new random UUID on each call, so repeated requests do not share a nonce.
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        callService(req);
    }

    /**
     * Returns null before any reply and when Result is null or empty; otherwise only the first
     * entry, even if the list holds more.
     */
    public GetResponse getResponse() {
        GetDriverLeaderTableResponse resonse = getResult();
        if (resonse != null) {
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
