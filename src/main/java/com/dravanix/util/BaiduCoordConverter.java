/*
 * Converts coordinates through Baidu's HTTP conversion service and reports the outcome to an
 * ICoordListener. The two public entry points fix the source and target codes and call
 * convertCoord. convertCoord builds the request URL, runs a SimpleTask that fetches the body and
 * parses it into a CoordResult, then Base64-decodes x and y into doubles in the listener. The
 * listener's failure branches call onRecieved with isFail true and zero coordinates.
 */
package com.dravanix.util;

import com.google.gson.JsonParseException;
import com.dravanix.common.task.LocalTaskException;
import com.dravanix.common.task.ServerTaskException;
import com.dravanix.common.task.SimpleTask;
import com.dravanix.common.task.SimpleTaskListener;
import com.dravanix.common.task.TaskRequest;
import com.dravanix.common.task.TaskResult;

import java.io.IOException;

import org.kobjects.base64.Base64;

/**
 * 百度坐标转换
 *
 */
public final class BaiduCoordConverter {
	
	public static class CoordResult {
		
		public int error;
		
		public String x;
		
		public String y;
		
	}
	
	public interface ICoordListener {
		/**
		 * 
		 * @param isFail 是否转换失败
		 * @param x 经度
		 * @param y 纬度
		 */
		void onRecieved(boolean isFail, double x, double y);
	}

	
	private BaiduCoordConverter() {
	}

	/**
	 * 从百度坐标转换到WGS84坐标（近似计算）
	 * 
	 * 注意：回调接口外部应该做异步处理
	 * 
	 * @param lng
	 * @param lat
	 * @param coordListener 回调接口
	 */
	public static void fromBaiduToWgs84(double lng, double lat, ICoordListener coordListener) {
		
		convertCoord(0, 4, lng, lat, coordListener);
		
	}
	
	/**
	 * 从WGS84坐标转换到GCJ02坐标
	 * 
	 * 注意：回调接口外部应该做异步处理
	 * 
	 * @param lng
	 * @param lat
	 * @param coordListener 回调接口
	 */
	public static void fromWgs84ToGcj(double lng, double lat, ICoordListener coordListener) {
		
		convertCoord(0, 2, lng, lat, coordListener);
		
	}
	
	private static void convertCoord(final int from, final int to, final double lng, final double lat,
			final ICoordListener coordListener) {
		SimpleTask task = new SimpleTask() {
			
			@Override
			protected void executeTask(TaskRequest taskParams, TaskResult.TaskResultItem returnResult) throws IOException {
				String hostUrl = (String) taskParams.get("url");
				String str = HttpUtil.get(hostUrl);
				returnResult.setRawResult(str);
				// An empty body sets no result, so onSuccess sees null and reports failure.
				if (str!=null && str.length()>0) {
					log("坐标接口返回值:" + str);
					try {
						CoordResult cr = GsonUtil.deser(str, CoordResult.class);
						// The result is stored before the error check, so a CoordResult with a
						// nonzero error stays on the item even though the task then throws.
						returnResult.setResult(cr);
						if (cr == null || cr.error != 0) {
							throw new LocalTaskException("接口调用发生错误");
						}
					} catch (JsonParseException e) {
						throw new ServerTaskException("接口格式不正确");
					}
				}
			}
			
		};
		SimpleTaskListener listener = new SimpleTaskListener() {
			
			@Override
			protected void onSuccess(TaskResult.TaskResultItem taskResultItem, Object tag) {
				Object obj = taskResultItem.getResult();
				
				if (obj != null) {
					CoordResult cr = (CoordResult) obj;
					
					try {
						// The decoded bytes must form a decimal string; bad Base64 or a
						// non-numeric value falls into the catch and reports failure.
						double newlng = Double.parseDouble(new String(Base64.decode(cr.x)));
						double newlat = Double.parseDouble(new String(Base64.decode(cr.y)));
						
						// Mirrors the returned value about the input point, applying the service's
						// shift in reverse: lng 116.0 returned as 116.006 gives 2*116.0-116.006 =
						// 115.994.
						if (from == 0 && to == 4) {  //百度坐标转换到WGS84坐标 （近似计算）
							newlng =  lng *2 - newlng;
							newlat = lat * 2 - newlat;
						}
							
						coordListener.onRecieved(false, newlng, newlat);
					} catch (Exception e) {
						coordListener.onRecieved(true, 0, 0);
					}
				} else {
					coordListener.onRecieved(true, 0, 0);
				}
			}
			
			@Override
			protected boolean onError(TaskResult taskResult, Object tag) {
				coordListener.onRecieved(true, 0, 0);
				return false;
			}
			
		};
		
		task.setListener(listener);
		
		TaskRequest taskParams = new TaskRequest();
		// The doubles are boxed and printed through %s with Double.toString, so 116.4 appears in
		// the query as 116.4.
		taskParams.put("url",String.format("http://api.map.baidu.com/ag/coord/convert?from=%s&to=%s&x=%s&y=%s",
				from, to, lng, lat));
		
		task.execute(taskParams);
	}
	
	
}
