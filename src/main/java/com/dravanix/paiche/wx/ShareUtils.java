/*
 * Creates the WeChat API client for the app id and registers the app with it on construction.
 * wechatWebShare then sends a web page message whose URL is SystemEnv.getHost() and whose title is
 * the app's label. A missing WeChat client stops the share with a toast before any message is
 * built.
 */
package com.dravanix.paiche.wx;

import android.app.Activity;
import android.widget.Toast;

import com.dravanix.paiche.SystemEnv;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享：把应用的网址分享给微信好友或朋友圈，结果由 WXEntryActivity 接收
 */
public class ShareUtils {

	private Activity activity;

	private IWXAPI api;

	public ShareUtils(Activity activity) {
		this.activity = activity;
		api = WXAPIFactory.createWXAPI(activity, Constants.WX_APP_ID, false);
		api.registerApp(Constants.WX_APP_ID);
	}

	/**
	 * 网页分享
	 * @param flag 1 微信好友，2 朋友圈
	 */
	public void wechatWebShare(int flag) {
		if (!api.isWXAppInstalled()) {
			Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = SystemEnv.getHost();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// The title is read from the application label at share time, so it follows the label for
		// the current locale.
		msg.title = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// Only flag 1 goes to a chat session, and any other value, not just 2, goes to the
		// timeline.
		req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
}
