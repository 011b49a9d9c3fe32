/*
 * Compile-time constants for paging and service addresses; SystemEnv falls back to DEFAULT_SERVER
 * when no host is saved and appends DEFAULT_WEBSERVICENAME to it to build the web service URL.
 */
package com.dravanix.paiche;

public final class SystemConst{
   	public static final int LIST_PAGESIZE =10;
   	/**网址*/
	public static final String DEFAULT_URL = "http://wuye.example/qmobile/";

	//生产地址
	public static final String DEFAULT_SERVER = "http://mservice.example:20170/";
	
		/**当前项目的WebService名称 */
	public static final String DEFAULT_WEBSERVICENAME = "Services.asmx";

	/**巡更系统后缀*/
	public static final String WEB_XUNGENG ="";
	
	/**巡更系统地址*/
	public static final String WEB_PATTROL ="http://mfind.example/";
	
	/**新推送系统url*/
	public static final String NPC_URL="http://app2pcpush.example:20161/api/Push/PushToWebClient";

}
