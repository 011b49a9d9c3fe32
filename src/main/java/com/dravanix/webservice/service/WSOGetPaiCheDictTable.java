/*
 * Calls the GetPaiCheDictTable service operation to fetch one kind of dictionary data and exposes
 * the first item of the reply. reqData assembles the request from the current user's token, a
 * random nonce, the Md5Key from getMd5Key and the caller's type, class and filter, then passes it
 * to callService. WSOBase drives the call with getMethod and getParser, whose parser delegates to
 * WSOResponseParser. getResponse reads the stored result afterwards.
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
 * wso public String GetPaiCheDictTable( String token,
 *          String Md5Key, String nonce,String type,int type_class, int start, int limit, String keyTxt)
 * 1.	用于获取字典信息：公司信息、机构字典（公司与单位）、联系人字典、联系电话字典、派车单字典。
 * 参数：
 type=0,公司信息，start从1开始，limit设为0
 type=1 机构字典（公司与单位），type_class表示机构类别（项目=1,公司=2,部门=3），start从1开始，limit设为0
 type=2 联系人字典，start从1开始，limit条数
 type=3 联系电话字典，start从1开始，limit条数
 type=4 派车单字典，start从1开始，limit条数
 若keyTxt不为空,则添加过滤参数
 返回
 */
public class WSOGetPaiCheDictTable extends WSOBase<GetPaiCheDictTableResponse> {
    private WSMethod method = new WSMethod("http://tempuri.org/",
                                           "GetPaiCheDictTable");
    /**
     * Shared across calls on this instance; the status it returns comes entirely from
     * WSOResponseParser.
     */
    private IParser<GetPaiCheDictTableResponse> parser = new IParser<GetPaiCheDictTableResponse>() {
        @Override
        public ItemStatus parse(GetPaiCheDictTableResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected IParser<GetPaiCheDictTableResponse> getParser() {
        return parser;
    }

    /**
     * type travels as a string while type_class is an int; keyTxt is forwarded unchanged. No start
     * or limit argument is accepted here, so callers cannot page through this method.
     */
    public void reqData(String type, int type_class, String keyTxt) {
        GetPaiCheDictTableRequest req = new GetPaiCheDictTableRequest();
        // Throws if SystemEnv has no current user, since getToken is called on getUser directly.
        req.token = SystemEnv.getUser().getToken();
        // A new random UUID string on every call, so each request carries a fresh nonce.
        req.nonce = UUID.randomUUID().toString();
        req.Md5Key = getMd5Key(req.getParams());
        req.type = type;
        req.type_class = type_class;
        req.keyTxt = keyTxt;
        callService(req);
    }

    /**
     * Null when there is no stored result or its Result list is null or empty; otherwise the first
     * GetResponse, ignoring the rest.
     */
    public GetResponse getResponse() {
        GetPaiCheDictTableResponse resonse = getResult();
        if (resonse != null) {
            List<GetResponse> list = resonse.Result;
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }

        return null;
    }

}
