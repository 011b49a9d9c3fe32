/*
 * Asks the GetNewEquipPadAPK3 operation for the latest app package and converts the reply into an
 * APKInfo. reqData sends a fixed version string and a random nonce, with no user token, signed
 * through getMd5Key. getAPKResult reads the stored SoftResult1, takes its first SoftVO and copies
 * its fields one by one into a new APKInfo.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.APKInfo;
import com.dravanix.webservice.SimpleWebService.IParser;
import com.dravanix.webservice.WSMethod;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.util.List;
import java.util.UUID;

/**
 *wso public String GetNewEquipPadAPK3(String nonce, String Md5Key ,String version)
 参数：
 返回：最新版本：时间，版本，下载地址，说明
 */
public class WSOGetLastestSoft extends WSOBase<SoftResult1> {
	private WSMethod method = new WSMethod("http://tempuri.org/",
			"GetNewEquipPadAPK3");
	private IParser<SoftResult1> parser = new IParser<SoftResult1>() {
		
		@Override
		public ItemStatus parse(SoftResult1 result) {
			return WSOResponseParser.parse(result);
		}
	};
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected IParser<SoftResult1> getParser() {
		return parser;
	}
	
	public void reqData() {
		SoftRequest1 rq = new SoftRequest1();
		// Always the constant "0"; no caller value reaches the request.
		rq.version = "0";
		rq.nonce = UUID.randomUUID().toString();
		rq.Md5Key = getMd5Key(rq.getParams());
		callService(rq);
	}
	
	/**
	 * Returns null when there is no result or its list is null or empty; the APKInfo built before
	 * that check is then dropped. Only the first SoftVO is read, and its versionDes feeds
	 * setVersionDesc.
	 */
	public APKInfo getAPKResult(){
		SoftResult1 result = getResult();
		if(result != null){
			APKInfo info = new APKInfo();
			List<SoftVO> softVOList = result.Result;
			if(softVOList != null && softVOList.size() >0){
				SoftVO vo = softVOList.get(0);
				info.setDate(vo.date);
				info.setUrl(vo.url);
				info.setVersionName(vo.versionName);
				info.setVersionCode(vo.versionCode);
				info.setForce(vo.force);
				info.setVersionDesc(vo.versionDes);
				info.setEffectMod(vo.effectMod);
				return info;
			}
		}
		return null;
	}
}
