package com.dravanix.paiche;

/**自动生成的文件，不能编辑*/
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
