/*
 * Holds one custom permission name as a constant in the nested permission class.
 */
package com.dravanix.paiche;

/**
 * 自动生成的文件，不能编辑
 */
public final class Manifest{
	
	public static final class permission{
		/**定义一个极光消息使用权限*/
		public static final String JPUSH_MESSAGE = "com.dravanix.paiche.permission.JPUSH_MESSAGE";
	}

}
