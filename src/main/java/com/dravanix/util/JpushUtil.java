/*
 * Registers JPush tags for the app. setTag splits a comma-separated string into an ordered,
 * de-duplicated set, rejects the whole input if any tag fails ExampleUtil's check, and posts the
 * set to jpushHandler. The handler calls JPushInterface.setAliasAndTags with a null alias and
 * mTagsCallback. When the call times out with code 6002 and a network is available, the callback
 * re-posts the same tags after 60 seconds.
 */
package com.dravanix.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.paiche.jpush.ExampleUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class JpushUtil {
	
	/**
	 * 极光推送标签
	 */
	public static final int MSG_SET_TAGS = 1002;
	
	private Activity activity;
	
	/**
	 * The no-argument Handler in the field initializer binds to the looper of the thread running
	 * this constructor, so the object must be built on a thread that has a looper, such as the
	 * main thread.
	 */
	public JpushUtil(Activity activity){
		this.activity=activity;
	}
	
	/**
	 * 处理设置标签的消息
	 */
	public final Handler jpushHandler =new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case MSG_SET_TAGS:
				JPushInterface.setAliasAndTags(App.getInstance()
						.getApplicationContext(), null, (Set<String>) msg.obj,
						mTagsCallback);
				break;
			default:
				Log.i(">>>", "handle发送标签失败" + msg.what);
			}
		}
	};
	
	/**
	 * 极光推送发送标签时的回调
	 */
	public final TagAliasCallback mTagsCallback =new TagAliasCallback(){

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs="";
			switch(code){
				case 0:
					logs="极光推送标签设置成功";
					Log.i(">>>", logs);
					break;
				case 6002:
					logs="极光推送标签设置失败，超时. 60s后重新尝试";
					Log.i(">>>", logs);
					if(NetworkUtil.isNetworkAvailable()){
						// Retries with the same tag set after 1000*60 = 60 000 ms; without a
						// network no retry is scheduled at all.
						jpushHandler.sendMessageDelayed(
								jpushHandler.obtainMessage(MSG_SET_TAGS, tags),
								1000*60);
					}else{
						Log.i(">>>", "No network");
					}
					break;
				default:
					logs="极光推送错误码 "+code;
					Log.e(">>>", logs);
			}
			Log.i(">>>>", logs);
		}
		
	};
	
	/**
	 * 注册标签
	 * @param tagsStr
	 */
	public void setTag(String tagsStr){
		if(!TextUtils.isEmpty(tagsStr)){
			// split drops trailing empty strings, so "a,b," gives two tags, and the LinkedHashSet
			// collapses "a,b,a" to a then b in first-seen order.
			String[] sArray=tagsStr.split(",");
			
			Set<String> tagSet = new LinkedHashSet<String>();
			for (String sTagItme : sArray) {
                if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                	Toast.makeText(activity, R.string.jpush_error_tag_gs_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                tagSet.add(sTagItme);
            }
			jpushHandler.sendMessage(
					jpushHandler.obtainMessage(MSG_SET_TAGS, tagSet));
		}else{
			Toast.makeText(activity, R.string.jpush_error_tag_empty, Toast.LENGTH_SHORT).show();
		}
	}

}
