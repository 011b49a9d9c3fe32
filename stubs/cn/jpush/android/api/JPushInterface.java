package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface: a local push service with no server behind it. It keeps
 * the tags it is given and reports success (code 0); no push ever arrives. Only the members this
 * app calls.
 */
public class JPushInterface {

	/** The tags last registered. */
	public static Set<String> tags;

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		JPushInterface.tags = tags;
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}
}
