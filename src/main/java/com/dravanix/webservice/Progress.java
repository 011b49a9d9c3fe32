/*
 * Plain holder whose two ints are written only through its setters.
 */
package com.dravanix.webservice;

/**
 * WebServiceProxy的进度：第几个调用（current）/ 调用总数（total）。
 */
public class Progress {

	private int current;
	private int total;

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
