/*
 * Checked exception that carries SOAP faults and XML parse errors. The no-argument and wrapping
 * constructors use a fixed generic message.
 */
package com.dravanix.webservice;

/**
 * WebServiceCallHelper内处理WS请求过程中出现的异常，<br>
 * 即WebServiceProxy中无法确定反馈结果是否正确时抛出的异常。
 */
public class WebServiceException extends Exception{

	private static final long serialVersionUID = -6227036090630119173L;

	public WebServiceException(){
		super("web service call error");
	}
	
	public WebServiceException(String message){
		super(message);
	}
	
	public WebServiceException(Exception e){
		super("web service call error", e);
	}
}
