package com.dravanix.webservice;

/**
 * 表示webservice调用的状态
 */
public enum SimpleStatus{ 
	
	/** 成功*/
	SUCCESS, 
	
	/** 本地错误*/
	LOCALERROR, 
	
	/** 网络错误*/
	IOERROR, 
	
	/** 服务器错误*/
	SERVERERROR, 
	
	/** 用户取消*/
	CANCEL
}
