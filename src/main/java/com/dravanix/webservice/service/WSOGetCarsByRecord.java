/*
 * Calls the GetCarsByRecord SOAP operation for one record id and hands back the first GetResponse
 * of the reply. reqData fills a request with the user's token, a fresh UUID nonce and the
 * getMd5Key digest of getParams(), then sets record_id and passes it to WSOBase.callService, which
 * sends each field as a same-named parameter. Once the reply is in, getResponse reads getResult()
 * from the base class and picks its first list entry.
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
 * wso GetCarsByRecord(String token, String Md5Key, String nonce, int record_id)
 * 得到派车记录关联的车辆列表（DataBase.car_table）
 */
public class WSOGetCarsByRecord extends
        WSOBase<GetCarsByRecordResponse> {
    /**
     * callService clears this method's parameters and resets its host URL on every call, so one
     * instance can be reused.
     */
    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetCarsByRecord");
    private IParser<GetCarsByRecordResponse> parser = new IParser<GetCarsByRecordResponse>() {
        @Override
        public ItemStatus parse(GetCarsByRecordResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetCarsByRecordResponse> getParser() {
        return parser;
    }

    /**
     * getUser() must be non-null. The Md5Key is computed from token and nonce only.
     */
    public void reqData(int id) {
        GetCarsByRecordRequest req = new GetCarsByRecordRequest();
        req.token = SystemEnv.getUser().getToken();
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        req.record_id = id;
        // record_id travels as a boxed Integer, so callService sends it as is rather than as JSON.
        callService(req);
    }

    public GetResponse getResponse() {
        GetCarsByRecordResponse resonse = getResult();
        if (resonse != null) {
            // A null or empty Result gives null, the same as when no reply has arrived yet.
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }
}
