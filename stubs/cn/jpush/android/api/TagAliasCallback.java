package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's TagAliasCallback: receives the result of JPushInterface.setAliasAndTags
 * (code 0 = success).
 */
public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
