/*
 * Wraps one shared, pooled Apache HttpClient and runs GET and POST requests through it. The client
 * is built once in the static initializer with a pool of 20 connections, 10 per route, and
 * timeouts of 3 s to wait for a pooled connection, 5 s to connect and 10 s to read. Every public
 * method funnels into the private call that takes an IHttpListener. That call builds the request,
 * lets the listener attach the body and executes it. It then buffers the response and hands a 200
 * body to onDoStream and then onResult, while any other status goes to onError. The
 * string-returning methods collect the body through onResult into a StringBuilder, and the stream
 * methods pass the buffered stream and its length to an onInputStreamListener.
 */
package com.dravanix.util;

import com.dravanix.common.task.HttpEntityWithProgress;
import com.dravanix.common.task.LocalTaskException;
import com.dravanix.common.task.ServerTaskException;
import com.dravanix.common.task.TaskException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	
	//定义编码
	private static final String CHARSET = "UTF-8";
	//定义最大连接数
	private static final int MAX_CONNECTIONS = 20;
	//定义连接池超时
	private static final int POOL_TIMEOUT = 3 * 1000;
	//定义连接超时
	private static final int CONNECTION_TIMEOUT = 5 * 1000;
	//定义SO超时
	private static final int SO_TIMEOUT = 10 * 1000;
	//定义缓存大小
	private static final int BUFFER_SIZE = 8 * 1024;
	//定义HttpClient实例
	private static HttpClient client = null;
	//定义允许的最大响应内容大小
	public static final long MAX_SIZE = 40 * 1024 * 1024; 
	
	/**
	 * 初始化
	 */
	static {
		 //创建Http参数实例
		HttpParams httpParams = new BasicHttpParams();
		// 设置默认编码类型
		HttpProtocolParams.setContentCharset(httpParams, CHARSET);
		// 设置是否启用Expect Continue
		HttpProtocolParams.setUseExpectContinue(httpParams, true);
		// 设置默认浏览器
		HttpProtocolParams
				.setUserAgent(
						httpParams,
						"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
		// 设置连接池超时时间
		ConnManagerParams.setTimeout(httpParams, POOL_TIMEOUT);
		// 设置每个路由的最大连接数
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
				new ConnPerRouteBean(MAX_CONNECTIONS / 2));
		// 设置最大连接总数
		ConnManagerParams.setMaxTotalConnections(httpParams, MAX_CONNECTIONS);
		// 设置连接超时时间
		HttpConnectionParams.setConnectionTimeout(httpParams,
				CONNECTION_TIMEOUT);
		// 设置SO超时时间
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		// 设置是否检查过期连接
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		// 设置是否开启nagle算法
		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		// 设置socket大小
		HttpConnectionParams.setSocketBufferSize(httpParams, BUFFER_SIZE);
		// 构建SchemeRegistry实例
		SchemeRegistry schReg = new SchemeRegistry();
		// 设置Http Scheme
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// 设置Https Scheme
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		//初始化ClientConnectionManager实例
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				httpParams, schReg);
		//创建HttpClient实例
		client = new DefaultHttpClient(conMgr, httpParams);
		//关闭超过60秒的空闲连接
		client.getConnectionManager().closeIdleConnections(60,
				TimeUnit.SECONDS);
		//关闭所有过期连接
		client.getConnectionManager().closeExpiredConnections();
	}

	/**
	 * 私有化构造函数
	 */
	private HttpUtil() {
	}

	/**
	 * 销毁HttpClient实例
	 */
	public static void shutdown() {
		// Shuts down the connection manager of the one shared client; the client is created only
		// in the static initializer, so requests made after this run against a shut-down manager.
		client.getConnectionManager().shutdown();
	}
	
	/**
	 * 请求响应的内容
	 * @param url
	 * @return
	 * @throws IOException
	 */
	public static String get(String url) throws IOException {
		// A GET passes no form parameters, so the request carries no entity and the body comes
		// back as text through the onResult collector of the three-argument call.
		return call(false, url, null);
	}
	
	public static String post(String url,List<NameValuePair> params) throws IOException {
		// With params null the POST goes out without a body; otherwise the pairs are sent
		// URL-encoded as UTF-8.
		return call(true,url,params);
	}
	
	public static void getStream(String url,onInputStreamListener listener) throws IOException {
		call(false, url, null, new DefaultHttpListener() {
			@Override
			public void onDoStream(String url, HttpResponse response,InputStream is) throws IOException {
				// The entity here is the BufferedHttpEntity that call set on the response, and
				// call closes the stream after this returns, so the listener need not close it.
				listener.onStream(url, is, response.getEntity().getContentLength());
			}
		});
	}
	
	public static void postStream(String url,MultipartEntity multiPart,onInputStreamListener listener) throws IOException
	{
		// Delegates with no upload listener, so the multipart entity is sent unwrapped.
		postStream(url,multiPart,listener,null);
	}
	
	public static void postStream(String url,MultipartEntity multiPart,onInputStreamListener listener,onOutputStreamListener outputListener) throws IOException {
		HttpEntity entity = multiPart;
		if( outputListener != null )
		{
			// Wraps the multipart body together with the listener and url; with a null listener
			// the multipart entity is sent as is.
			entity = new HttpEntityWithProgress(multiPart,outputListener,url);
		}
		
		
		call(true, url, entity, new DefaultHttpListener() {
			@Override
			public void onDoStream(String url, HttpResponse response,InputStream is) throws IOException {
				listener.onStream(url, is, response.getEntity().getContentLength());
			}
		});
	}
	
	public static String postStream(String url,MultipartEntity multiPart,onOutputStreamListener outputListener) throws IOException {
		HttpEntity entity = multiPart;
		if( outputListener != null )
		{
			entity = new HttpEntityWithProgress(multiPart,outputListener,url);
		}
		
		final StringBuilder message = new StringBuilder();
		// The stream callback does nothing; the body is collected as text by onResult, which call
		// invokes only for a 200 response within MAX_SIZE.
		call(true, url, entity, new DefaultHttpListener() {
			@Override
			public void onDoStream(String url, HttpResponse response,InputStream is) throws IOException {
			}
			
			@Override
			public void onResult(String result) {
				message.append(result);
			}
		});
		// Returns "" when a 200 response had no entity; other statuses never reach this line
		// because the default onError throws.
		return message.toString();
	}
	
	/**
	 * Precondition: listener is non-null. The order is fixed: onSetupRequestEntity before execute,
	 * then for status 200 onDoStream before onResult, and for any other status onError with the
	 * reason phrase.
	 */
	private static void call(boolean isPost,String url,HttpEntity requestEntity,final IHttpListener listener) throws IOException {
		
		if( listener == null )
		{
			throw new IllegalArgumentException("onStreamListener is not null");
		}
		
		HttpUriRequest request = null;
		if( isPost )
		{
			request = new HttpPost(url);
		}
		else
		{
			request = new HttpGet(url);
		}
		
		// The default listener sets the entity only on a POST, so for a GET the requestEntity
		// argument is ignored.
		listener.onSetupRequestEntity(request,requestEntity);
		//声明输入流实例
		boolean closeStream = false;
		InputStream iStream = null;
		try {
			
			//执行请求
			HttpResponse response = client.execute(request);
			//获取entity实例
			HttpEntity entity = response.getEntity();
			// Stays empty when the response has no entity, and onResult then receives the empty
			// string.
			String result = "";
			if (entity != null) {
				// Buffered so that onDoStream can still read the body after it is read as text.
				response.setEntity(entity = new BufferedHttpEntity(entity));
				//转化为字符串
				result = EntityUtils.toString(response.getEntity(), "utf-8");
			}
			//获取状态码
			int statusCode = response.getStatusLine().getStatusCode();
			// The whole body has already been read into memory above, so the MAX_SIZE check only
			// decides whether onDoStream and onResult are called, not how much is read. A response
			// without a body passes the check.
			if (statusCode == HttpStatus.SC_OK) {// 请求成功
				//检查内容大小
				if (entity == null || entity.getContentLength() <= MAX_SIZE) {
					if (entity != null) {
						// closeStream is set only after a stream has been obtained, so the finally
						// block never closes a null stream.
						iStream = entity.getContent();
						closeStream = true;
						listener.onDoStream(url, response, iStream);
					}
					// Runs after onDoStream, and also for a 200 response with no body.
					listener.onResult(result);
				} else {
					// Thrown inside the try, so the finally block still aborts the request.
					throw new IOException("文件内容太大，无法处理");
				}

			} else {
				String message = response.getStatusLine().getReasonPhrase();
				// The default listener throws an unchecked TaskException subtype here, so callers
				// of get, post and postStream see non-200 statuses as exceptions rather than as an
				// empty result.
				listener.onError(response, statusCode, message);
			}
		} finally {
			// Aborting after every request, successful or not, keeps the connection from staying
			// leased from the pool; the check avoids aborting twice.
			if( !request.isAborted()) request.abort();
			// 关闭输入流
			if (closeStream) {
				try {
					// Close failures are ignored because the body is already in memory and the
					// request has been aborted.
					iStream.close();
				} catch (Exception ignore) {
				}
			}
		}
		
	}
	
	private static String call(boolean isPost,String url,List<NameValuePair> postParams) throws IOException
	{
		final StringBuilder message = new StringBuilder();
		// Form parameters are URL-encoded in UTF-8; a null list yields a null entity, so the POST
		// goes out with no body.
		HttpEntity entity = postParams != null ? new UrlEncodedFormEntity(postParams, CHARSET) : null;
		call(isPost,url,entity,new DefaultHttpListener()
		{
			@Override
			public void onDoStream(String url,HttpResponse response,
					InputStream is) throws IOException {
				// The body arrives as text through onResult.
			}
			
			@Override
			public void onResult(String result) {
				message.append(result);
			}
		});
		return message.toString();
	}
	
	/**
	 * Receives a successful response body as a stream together with the length reported by its
	 * buffered entity; call closes the stream afterwards.
	 */
	public interface onInputStreamListener
	{
		public void onStream(String url,InputStream is, long contentLength) throws IOException;
	}
	
	/**
	 * This class only hands the listener to HttpEntityWithProgress and calls neither method
	 * itself.
	 */
	public interface onOutputStreamListener
	{
		public void onStream(String url,long count,long total) throws IOException;
		public boolean onCancel(String url);
	}

	/**
	 * Supplies the behaviour shared by every listener in this class: it attaches the body to
	 * POSTs, maps failed statuses to exceptions and ignores the text result unless overridden.
	 */
	private static abstract class DefaultHttpListener implements IHttpListener
	{
		@Override
		public void onSetupRequestEntity(HttpUriRequest request,HttpEntity requestEntity)
		{
			if( request instanceof HttpPost )
			{
				((HttpPost)request).setEntity(requestEntity);
			}
		}
		
		@Override
		public void onError(HttpResponse response,int statusCode, String message) {
			// Maps status ranges to exception types: 404 becomes LocalTaskException, 503 becomes
			// ServerTaskException, and any other non-200 code, such as 204 or 304, becomes a plain
			// TaskException.
			if( statusCode >=400 && statusCode < 500)
			{
				message = "客户端调用时发生错误:状态码=" + statusCode + ",消息:" + message;
				throw new LocalTaskException(message);
			}
			else if( statusCode >= 500 )
			{
				message = "服务器调用时发生错误:状态码=" + statusCode + ",消息:" + message;
				throw new ServerTaskException(message);
			}
			else
			{
				message = "未知状态，客户端未做处理，状态码=" + statusCode + ",消息:" + message;
				throw new TaskException(message);
			}
		}
		
		@Override
		public void onResult(String result)
		{
			
		}
	}
	
	interface IHttpListener
	{
		public void onSetupRequestEntity(HttpUriRequest request,HttpEntity requestEntity);
		public void onDoStream(String url,HttpResponse response,InputStream is) throws IOException;
		public void onError(HttpResponse response,int statusCode,String message);
		public void onResult(String result);
	}
	
}
