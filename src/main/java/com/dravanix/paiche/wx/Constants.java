/*
 * Holds the WeChat app id that WXEntryActivity passes to WXAPIFactory.
 */
package com.dravanix.paiche.wx;

public class Constants {
	/*--- 微信分享 -----*/
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	
}
