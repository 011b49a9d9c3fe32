/*
 * Records a file's type, related id, name and size, all as strings, through the SaveFileInfo
 * operation. The request carries the stored user's token, a UUID nonce and an Md5Key built before
 * those fields are set. The reply is judged only by the shared status mapping.
 */
package com.dravanix.webservice.service;

import com.dravanix.paiche.SystemEnv;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.UUID;

public class WSOSaveFileInfo extends WSOBase<SaveFileInfoResponse>{
	private WSMethod method = new WSMethod("http://tempuri.org/","SaveFileInfo");
	
    private IParser<SaveFileInfoResponse> parser = new IParser<SaveFileInfoResponse>() {

		@Override
		public ItemStatus parse(SaveFileInfoResponse result) {
				return WSOResponseParser.parse(result);
		}

	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	//解析获得结果
	@Override
	protected IParser<SaveFileInfoResponse> getParser() {
		return parser;
	}
	
	//访问接口
	public void reqData(String filetype,String relationid,String filename,String filesize ){
		SaveFileInfoRequest req = new SaveFileInfoRequest();
		req.token = SystemEnv.getUser().getToken();
		//随机数  唯一
		req.nonce = UUID.randomUUID().toString();
		req.Md5Key=getMd5Key(req.getParams());
		req.filetype =filetype;
		req.relationid=relationid;
		req.filename=filename;
		req.filesize =filesize;
		// ext is always sent as an empty string.
		req.ext ="";
		callService(req);
	}

}
