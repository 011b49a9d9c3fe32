/*
 * Calls the GetPaiCheRecordDetailNew service operation for a single record chosen by numeric id
 * and exposes the first item of the reply. Note that the class name lacks the New suffix the
 * operation name carries. reqData builds the request from the current user's token, a random
 * nonce, the Md5Key from getMd5Key and the id, then passes it to callService. WSOBase uses
 * getMethod and getParser for the call, and getResponse reads the stored result afterwards.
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
 * wso public String GetPaiCheRecordDetailNew( String token, String Md5Key, String nonce, int id)
 * 1．	用于查看派车单详情
 参数：
 返回：
 */
public class WSOGetPaiCheRecordDetail extends
        WSOBase<GetPaiCheRecordDetailResponse> {
    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetPaiCheRecordDetailNew");
    /**
     * One instance serves every call; the status logic sits in WSOResponseParser.
     */
    private IParser<GetPaiCheRecordDetailResponse> parser = new IParser<GetPaiCheRecordDetailResponse>() {
        @Override
        public ItemStatus parse(GetPaiCheRecordDetailResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetPaiCheRecordDetailResponse> getParser() {
        return parser;
    }

    /**
     * id is copied as given; zero or negative values are not rejected here.
     */
    public void reqData(int id) {
        GetPaiCheRecordDetailRequest req = new GetPaiCheRecordDetailRequest();
        // Fails if SystemEnv has no current user, since getToken is called on getUser directly.
        req.token = SystemEnv.getUser().getToken();
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        req.id = id;
        callService(req);
    }

    /**
     * Null when there is no stored result or its Result list is null or empty; otherwise the first
     * GetResponse only.
     */
    public GetResponse getResponse() {
        GetPaiCheRecordDetailResponse resonse = getResult();
        if (resonse != null) {
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
