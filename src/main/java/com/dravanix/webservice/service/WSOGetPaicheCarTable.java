/*
 * Calls the GetPaicheCarTable service operation for cars of one type, with paging and an optional
 * text filter, and exposes the first item of the reply. reqData fills the request from the current
 * user's token, a random nonce, the Md5Key from getMd5Key and the caller's start, limit, car_type
 * and keyTxt, then passes it to callService. WSOBase drives the call through getMethod and
 * getParser, whose parser delegates to WSOResponseParser. getResponse reads the stored result once
 * the call completes.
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
 * wso public String GetPaicheCarTable(String token , int start, int limit,int
 *         car_type, String keyTxt, String nonce, String Md5Key)
 * 用于获取某种车辆类型下车的信息列表。 car_type: 0 7人车, 1 5人车 start和limit用于分页 若无分页，limit=0
 * 若keyTxt不为空，则用于添加过滤参数 返回
 */
public class WSOGetPaicheCarTable extends WSOBase<GetPaicheCarTableResponse> {
    private WSMethod method = new WSMethod("http://tempuri.org/",
            "GetPaicheCarTable");
    /**
     * A single parser serves every call; ItemStatus comes from WSOResponseParser.
     */
    private IParser<GetPaicheCarTableResponse> parser = new IParser<GetPaicheCarTableResponse>() {
        @Override
        public ItemStatus parse(GetPaicheCarTableResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetPaicheCarTableResponse> getParser() {
        return parser;
    }

    /**
     * All four arguments are copied onto the request unchanged; car_type and the paging values are
     * not range-checked, and a null keyTxt is passed along as null.
     */
    public void reqData(int start, int limit, int car_type, String keyTxt) {
        GetPaicheCarTableRequest req = new GetPaicheCarTableRequest();
        // SystemEnv must hold a user, since getToken is called on getUser directly.
        req.token = SystemEnv.getUser().getToken();
        // A fresh random UUID string for each call.
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        req.start = start;
        req.limit = limit;
        req.car_type = car_type;
        req.keyTxt = keyTxt;
        callService(req);
    }

    /**
     * Null when there is no stored result or its Result list is null or empty; otherwise the first
     * GetResponse, ignoring any others.
     */
    public GetResponse getResponse() {
        GetPaicheCarTableResponse response = getResult();
        if (response != null) {
            List<GetResponse> list = response.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }

}
