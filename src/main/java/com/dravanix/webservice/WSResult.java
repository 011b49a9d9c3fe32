/*
 * The outcome of a proxy run: an overall Status plus one WSResultItem for each non-null method
 * that was attempted, in call order. Each item holds the raw reply text, the parsed object and an
 * ItemStatus. The status is overwritten by the parser or by the proxy's error handling. The list
 * is exposed read-only, but the items themselves stay mutable.
 */
package com.dravanix.webservice;

import java.util.Collections;
import java.util.List;

/**
 * 异步WebServicce调用返回的结果
 */
public class WSResult {

	/**
	 * 调用结果的状态: 成功、有错误、取消
	 */
	public static enum Status{
		/** 所有调用均成功*/
		SUCCESS, 
		
		/** 有一个或多个调用不成功*/
		ERROR,  
		
		/** 调用过程被取消*/
		CANCELED
	}
	
	/**
	 * 单个调用返回值的封装
	 */
	public static final class WSResultItem{
		
		public static enum ItemStatus{
			SUCCESS, SERVERERROR, IOERROR, LOCALERROR
		}
		
		private Object result; //原结果转换后的值，具体类型根据不同parser的要求而定
		private String rawResult; //原始返回值
		private WSMethod wsMethod; //调用的方法
		/**
		 * Starts as SUCCESS, so an item whose reply was null and never parsed still counts as
		 * successful.
		 */
		private ItemStatus status = ItemStatus.SUCCESS;

	
		/**
		 * parser将原始结果转为对象保存
		 */
		public Object getResult() {
			return result;
		}

		public void setResult(Object result) {
			this.result = result;
		}

		public String getRawResult() {
			return rawResult;
		}

		public void setRawResult(String rawResult) {
			this.rawResult = rawResult;
		}

		public WSMethod getWsMethod() {
			return wsMethod;
		}

		public void setWsMethod(WSMethod wsMethod) {
			this.wsMethod = wsMethod;
		}

		public ItemStatus getStatus() {
			return status;
		}

		public void setStatus(ItemStatus status) {
			this.status = status;
		}

		
	}

	//封装返回值的数组
	private final List<WSResultItem> items;
	//调用结果的总体状态
	private final Status status;
	
	/**
	 * 返回异步调用的总体状态: 是否全部成功、是否执行过程中被取消、是否有个别调用出错
	 * 
	 * @return 返回状态枚举值
	 */
	public Status getStatus() {
		return status;
	}

	public WSResult(Status status, List<WSResultItem> items){
		this.status = status;
		// The list is wrapped, not copied, so later changes to the caller's list show through
		// here. It must not be null.
		this.items = Collections.unmodifiableList(items);
	}
	
	/**
	 * 获取第一个调用结果项
	 * 
	 * @return WSResultItem
	 */
	public WSResultItem getFirstItem(){
		// Returns null for an empty list, as in the result stored on cancel.
		return items.size() > 0 ? items.get(0) : null;
	}
	
	/**
	 * 获取全部个调用结果项
	 * 
	 * @return WSResultItem列表
	 */
	public List<WSResultItem> getItems(){		
		return items;
	}
}
