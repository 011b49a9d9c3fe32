/*
 * Asks the GetIngPaiCheRecord service operation for the current record and exposes the first item
 * of the reply. reqData fills a request with the current user's token and a random nonce, signs it
 * with getMd5Key and passes it to callService. WSOBase addresses the call through getMethod and
 * turns the reply into an ItemStatus through getParser. getResponse later reads what WSOBase
 * stored, through getResult.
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
 * wso public String GetIngPaiCheRecord(String token ,String Md5Key,String nonce )
 * 若有正在派车的任务则返回该任务详情，否则返回null 参数： 返回：
 */
public class WSOGetIngPaiCheRecord extends
        WSOBase<GetIngPaiCheRecordResponse> {

    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetIngPaiCheRecord");
    /**
     * One parser instance serves every call on this object; it hands status extraction to
     * WSOResponseParser, as the other service classes here do.
     */
    private IParser<GetIngPaiCheRecordResponse> parser = new IParser<GetIngPaiCheRecordResponse>() {
        @Override
        public ItemStatus parse(GetIngPaiCheRecordResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetIngPaiCheRecordResponse> getParser() {
        return parser;
    }

    public void reqData() {
        GetIngPaiCheRecordRequest req = new GetIngPaiCheRecordRequest();
        // SystemEnv must already hold a user, since getToken is called on the result of getUser
        // without a check.
        req.token = SystemEnv.getUser().getToken();
        req.nonce = UUID.randomUUID().toString();
        // Computed after token and nonce are both assigned, so the key is taken over the request's
        // params as they stand at this point.
        req.Md5Key = getMd5Key(req.getParams());
        callService(req);
    }

    /**
     * Returns null when there is no stored result or its Result list is null or empty; otherwise
     * only the first element, and any further elements are ignored.
     */
    public GetResponse getResponse() {
        GetIngPaiCheRecordResponse resonse = getResult();
        if (resonse != null) {
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
