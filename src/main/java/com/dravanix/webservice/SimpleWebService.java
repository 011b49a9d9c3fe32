/*
 * Wraps one asynchronous SOAP call whose reply is JSON. callService first cancels any earlier
 * call, then starts a WebServiceProxy whose parse hook deserializes the reply into resultType with
 * GsonUtil and lets the IParser set the item status. Afterwards getResult and getStatus read the
 * proxy's WSResult, waiting up to three seconds for it to be stored. Both return null before any
 * call or after cancel has dropped the proxy.
 */
package com.dravanix.webservice;

import android.os.AsyncTask;

import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.util.GsonUtil;
import com.dravanix.webservice.WSResult.Status;
import com.dravanix.webservice.WSResult.WSResultItem;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

/**
 * 实现web service调用功能的类，不显示服务调用进度，调用过程为异步执行。<br>
 */
public class SimpleWebService<Result> {
	
	private SimpleHandler handler = null;
	private IParser<Result> parser = null;
	private Class<Result> resultType = null;
	/**
	 * Timeout in milliseconds for each new proxy; zero or less makes the proxy use 120000 instead.
	 */
	private int timeout = 60000;
	private WebServiceProxy proxy = null;
	
	/**
	 * Any status other than SUCCESS makes the proxy report the whole call as ERROR.
	 */
	public static interface IParser<Result>{
		public ItemStatus parse(Result result);
	}
	
	/**
	 * 构造方法
	 * 
	 * @param simpleHandler UI Handler
	 * @param parser 解释器
	 * @param resultType web service 的返回值类型
	 */
	public SimpleWebService(SimpleHandler simpleHandler, IParser<Result> parser, Class<Result> resultType){
		this.handler = simpleHandler;
		this.parser = parser;
		this.resultType = resultType;
	}
	
	/**
	 * 设置超时时间
	 * 
	 * @param timeout 超时时间
	 */
	public void setTimeout(int timeout) {
		this.timeout=timeout;
	}

	/**
	 * 执行web service调用
	 * 
	 * @param wsMethod 要调用的方法
	 */
	public void callService(WSMethod wsMethod){
		
		cancel();
				
		proxy = new WebServiceProxy(handler, this.timeout) {
			
			@Override
			protected void parseWebserviceResult(String result,
					WSResultItem wsResultItem, int methodCount) {
				
				// An exception from deserialization or from the parser leaves the item at
				// SERVERERROR. The deserialized value is stored before parsing, so it is kept when
				// only the parser throws.
				ItemStatus itemStatus = ItemStatus.SERVERERROR;
				
				try{
					Result res = GsonUtil.deser(result, resultType);
					wsResultItem.setResult(res);				
				itemStatus = parser.parse(res);
				
				}catch(Exception e){
					itemStatus = ItemStatus.SERVERERROR;
				}
				wsResultItem.setStatus(itemStatus);
				
			}
		};
		
		proxy.execute(wsMethod);
		
	}
	
	/**
	 * 取消web service调用
	 * 
	 */
	public void cancel(){
		if(null != proxy){
			int cancelTryNum = 0;
			// Up to three passes check the status, request a non-interrupting cancel and then
			// sleep one second. If the task is still neither finished nor cancelled, the fourth
			// pass calls onCancelled directly, which stores a CANCELED result. The caller can be
			// held for about three seconds.
			while(true){
				cancelTryNum ++ ;
				try{
					if(cancelTryNum > 3){
						proxy.onCancelled();
						break;
					}				
					AsyncTask.Status status = proxy.getStatus();
					if(status.equals(AsyncTask.Status.FINISHED) || proxy.isCancelled()){
						break;
					}				
					proxy.cancel(false);
				}catch(Exception e){					
					break;
				}
				try{
					Thread.sleep(1000);
				}catch(InterruptedException e){
					e.printStackTrace();			
				}
			}
			proxy = null;
		}
	}
	
	/**
	 * 查询是否有web service调用<br>
	 * 
	 * @return 当web service不为空，且没有被取消且状态为RUNNING/PENDING则返回true;否则返回false.
	 */
	public boolean isRuning(){
		boolean result = false;
		if(null != proxy && !proxy.isCancelled()){
			AsyncTask.Status status = proxy.getStatus();
			if(status.equals(AsyncTask.Status.RUNNING)){
				result = true;
			}else if(status.equals(AsyncTask.Status.PENDING)){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 获取web service返回的数据
	 * 
	 * @return 返回Result类型的数据
	 */
	@SuppressWarnings("unchecked")
	public Result getResult() {
		
		if(proxy != null){
			
			WSResult wsr = proxy.getWsResult();
			if(wsr != null){
			
				WSResultItem wsi = wsr.getFirstItem();
				if(wsi != null){
					// The unchecked cast returns the object GsonUtil built for resultType, or null
					// if deserialization threw.
					return (Result)wsi.getResult();
				}
			}

		}
		return null;
	}
	
	/**
	 * 获取web service调用的结果状态
	 * 
	 * @return 调用状态，没有调用结果时返回null
	 */
	public SimpleStatus getStatus() {
		
		if(proxy != null){
			
			WSResult wsr = proxy.getWsResult();
			if(wsr != null){
				
				if(wsr.getStatus() == Status.SUCCESS){
					return SimpleStatus.SUCCESS;
				}else if(wsr.getStatus() == Status.CANCELED){
					return SimpleStatus.CANCEL;
				}else{
					// Errors are judged by the first item only: LOCALERROR and IOERROR carry over,
					// and anything else, including no item, becomes SERVERERROR.
					WSResultItem wsi = wsr.getFirstItem();
					if(wsi != null){
						if(wsi.getStatus() == ItemStatus.LOCALERROR){
							return SimpleStatus.LOCALERROR;
						}else if(wsi.getStatus() == ItemStatus.IOERROR){
							return SimpleStatus.IOERROR;
						}
					}
					return SimpleStatus.SERVERERROR;
				}		
			}
		}
		return null;
		
	}

}
