/*
 * Runs WSMethod calls one after another on a background thread and gathers them into a WSResult.
 * Subclasses turn each reply string into an item status through parseWebserviceResult. The first
 * non-success status, exception or cancellation ends the loop. onPreExecute, onPostExecute and
 * onCancelled send matching messages to the optional SimpleHandler. The last two store the result
 * and open a one-count latch that getWsResult waits on.
 */
package com.dravanix.webservice;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dravanix.common.handler.IMessage;
import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.common.handler.SimpleMessage;
import com.dravanix.paiche.App;
import com.dravanix.webservice.WSResult.WSResultItem;
import com.dravanix.webservice.WSResult.WSResultItem.ItemStatus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 异步WebService调用的代理
 */

public abstract class WebServiceProxy extends AsyncTask<WSMethod, Progress, WSResult>{
	/**
	 * Appends the text of each received message to json1.txt at the root of external storage.
	 */
	@SuppressLint("HandlerLeak")
	Handler handlerss=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String json=msg.obj.toString();
			writeTextFile("json1.txt", json);
		};
	};
	
	private WSResult wsResult;
	private SimpleHandler handler;
	private int timeout=0;
	public WebServiceProxy(){
		
	}
	
	public  WebServiceProxy(SimpleHandler handler,int timeout){
		this.handler=handler;
		this.timeout=timeout;
		// Zero or a negative timeout falls back to 120000 ms.
		if(this.timeout<=0){
			this.timeout=120000;
		}
		
	}
	
	protected abstract void parseWebserviceResult(String xml, WSResultItem wsResultItem,int methodCount);
	
	@Override
	protected WSResult doInBackground(WSMethod... params) {
		WSResult.Status resultStatus = WSResult.Status.SUCCESS;
		List<WSResultItem> wsResultItems = new ArrayList<WSResultItem>();
		
		if(params != null){
			boolean isFailed = false;
			boolean isCancelled = false;
			int total = params.length;

			// Cancellation is checked only between methods, so a call already in flight runs to
			// its end. Null methods are skipped and get no item.
			for (int p = 0; p < params.length; p++) {
				if(this.isCancelled()){
					isCancelled = true;
					break;
				}
				boolean isStop = false;
				WSMethod wsMethod = params[p];
				
				if(wsMethod != null){
					WebServiceCallHelper wsCallHelper = new WebServiceCallHelper(this.timeout);
					WSResultItem wsResultItem = new WSResultItem();
					wsResultItem.setWsMethod(wsMethod);
					wsResultItems.add(wsResultItem);
					
					try {
						Object object = wsCallHelper.callMethod(wsMethod);
						
						if(object != null){
							String result = object.toString();
							Log.i(">>>>>>", "请求webservice 返回JSON:"+result);
							// The raw reply is logged and also stored in the static App.json, so
							// each reply overwrites the one before.
							App.json = result;
							wsResultItem.setRawResult(result);
							
							parseWebserviceResult(result, wsResultItem, p);
						}else{
							// A null response is not parsed, and the item keeps status SUCCESS.
							wsResultItem.setRawResult(null);
						}
						
						if(isReportProgress()){
							Progress progress = new Progress();
							progress.setCurrent(p);
							progress.setTotal(total);				
							this.publishProgress(progress);
						}
						
						// The status here may have been set by parseWebserviceResult, and anything
						// but SUCCESS stops the rest. For example, with three methods where the
						// second parses to IOERROR, the result holds two items and status ERROR.
						ItemStatus status = wsResultItem.getStatus();
						if(status != ItemStatus.SUCCESS){
							isFailed = true;
							break;
						}				
					} catch (WebServiceException e) {
						e.printStackTrace();	
						wsResultItem.setStatus(ItemStatus.SERVERERROR);
						isFailed = true;
						isStop = true;
						
					}catch(IOException e){
						e.printStackTrace();		
						wsResultItem.setStatus(ItemStatus.IOERROR);
						isFailed = true;
						isStop = true;
					} catch(Exception e){
						e.printStackTrace();		
						wsResultItem.setStatus(ItemStatus.LOCALERROR);
						isFailed = true;
						isStop = true;						
					}
					if(isStop == true){
						break;
					}
				}				
			}
			
			if(isFailed){			
				resultStatus = WSResult.Status.ERROR;
			}
	
			// Cancellation wins over error: a cancel seen in the loop or by the end of the run
			// makes the status CANCELED.
			if(isCancelled){
				resultStatus = WSResult.Status.CANCELED;
			}else if(this.isCancelled()){
				resultStatus = WSResult.Status.CANCELED;
			}
		} 
		WSResult result = new WSResult(resultStatus, wsResultItems);
		
		return result;	
		
	}
	
	//写String对象到外部存储根目录下的文本文件里
	private void writeTextFile(String fileName, String writestr) {
		try {  
		File file=new File(Environment.getExternalStorageDirectory(),fileName);
        Log.i("trace","文件路径"+file.getAbsolutePath());
        if(!file.exists()){  
            file.createNewFile();  
        }  
        appendToFile(file.getAbsolutePath(), writestr);
		} catch (Exception e) {
		e.printStackTrace();
	}
	}
	// 扩展到文件上
	private void appendToFile(String fileName, String writeStr) {// 实现扩展
	try {
		// 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
		try (FileWriter writer = new FileWriter(fileName, true)) {
		writer.write(writeStr);
		}
		} catch (Exception e) {
		e.printStackTrace();
		}
	}

	
	//子类可以返回true, 在每次执行完一个WS调用后，报告进度
	protected boolean isReportProgress(){
		return false;
	}
	
	/**
	 * An empty CANCELED result, so after a cancel getFirstItem returns null and SimpleWebService
	 * reports CANCEL.
	 */
	private void setWSResultStatusCancel(){		
		WSResult.Status resultStatus = WSResult.Status.CANCELED;	
		List<WSResultItem> wsResultItems = new ArrayList<WSResultItem>();
		WSResult result = new WSResult(resultStatus, wsResultItems);
		setWsResult(result);		
	}
	
	@Override
	protected void onCancelled(){
		super.onCancelled();
		// AsyncTask calls this instead of onPostExecute once cancelled. It may also be called
		// directly, so the result can be stored more than once, but the latch opens only on the
		// first store.
		setWSResultStatusCancel();
		
		if(handler != null){
			handler.sendMessage(SimpleMessage.generateMessage(IMessage.MESSAGE_CANCELED));
		}
	}
	
	@Override
	protected void onPostExecute(WSResult result){	
		super.onPostExecute(result);
		this.setWsResult(result);
		
		if(handler != null){
			handler.sendMessage(SimpleMessage.generateMessage(IMessage.MESSAGE_AFTER_EXEC));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(handler != null){
			handler.sendMessage(SimpleMessage.generateMessage(IMessage.MESSAGE_BEFORE_EXEC));
		}
	}

	@Override
	protected void onProgressUpdate(Progress... values){
		super.onProgressUpdate(values);
	}
	
	public WSResult getWsResult(){	
		try {
			// Waits up to three seconds for a result to be stored. On timeout or interrupt it
			// returns whatever is set, possibly null.
			getResultLatch.await(3, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		return wsResult;
	}

	
	private void setWsResult(WSResult wsResult) {
		this.wsResult = wsResult;
		getResultLatch.countDown();
	}
	
	private final CountDownLatch getResultLatch = new CountDownLatch(1);

}
