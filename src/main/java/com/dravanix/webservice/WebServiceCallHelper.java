/*
 * Sends one SOAP 1.1 request over HTTP with ksoap2 and returns the response body object. The
 * envelope and any registered marshals are kept for the helper's lifetime. Each call creates a new
 * transport for the method's host URL and the timeout. SOAP faults and XML parse errors become
 * WebServiceException, and I/O errors are rethrown wrapped in a new IOException.
 */
package com.dravanix.webservice;

import android.util.Log;

import com.dravanix.paiche.BuildConfig;

import java.io.IOException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 发送web service请求，并将结果封装为对象。<br>
 * SOAP version 1.1
 */
public class WebServiceCallHelper{
		
	private final static String Tag="WebServiceCallHelper";
	
	/**
	 * 2 × 60 × 1000 = 120000 ms, two minutes.
	 */
	private final static int DEFAULT_TIMEOUT = 2 * 60 * 1000;
	/**
	 * Debug follows the build, so request and response bodies are written to the log only in a debug build.
	 */
	private Boolean isDebug = BuildConfig.DEBUG; //为true时输出request/response， 便于查找问题
	private int timeout = DEFAULT_TIMEOUT;
	private SoapSerializationEnvelope envelope = null;
	private HttpTransportSE trans = null;

	/**
	 * 构造方法
	 */
	public WebServiceCallHelper(){
		this(DEFAULT_TIMEOUT);
	}
	
	/**
	 * 构造方法
	 * 
	 * @param timeout 超时时间
	 */
	public WebServiceCallHelper(int timeout){
		this.envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		this.timeout = timeout;
	}
	
	/**
	 * 注册ksoap2的解释类
	 * 
	 * @param marshal
	 */
	public void registerMarshal(Marshal marshal) {
		marshal.register(this.envelope);		
	} 
	
	/**
	 * 执行WS请求，并将结果转化为对象返回
	 * 
	 * @param wsMethod ws方法
	 * @return web service 方法的返回值
	 * @throws WebServiceException
	 * @throws IOException
	 */
	public Object callMethod(WSMethod wsMethod) throws WebServiceException, IOException {
		
		SoapObject request = wsMethod.getParameters();
		envelope.bodyOut = request;
		// Puts the envelope in ksoap2's .NET compatibility mode for every call.
		envelope.dotNet = true;
		
		String url=wsMethod.getHostUrl();
		
		trans = new HttpTransportSE(url, timeout);
		
		String ns = request.getNamespace();		
		if (!ns.endsWith("/")) {
			ns += "/";
		}		
		// SOAPAction is the namespace and method name joined by exactly one slash. For example,
		// namespace urn:svc and method GetList give urn:svc/GetList.
		String soapAction = ns + request.getName();
		// Dumps are captured only in debug. The request dump is logged once the call returns, and
		// the response dump after the body is read.
		if(isDebug == true){
			trans.debug = isDebug;
		}
		Object result = null;
		try{			
			trans.call(soapAction, envelope);
			if(isDebug == true){
				Log.d(Tag,trans.requestDump);
			}
			result = envelope.getResponse();
			if(isDebug == true){
				Log.d(Tag,trans.responseDump);
			}
		}catch(SoapFault sf){
			throw new WebServiceException(sf);
		}catch(IOException e){
			throw new IOException(e);
		}catch(XmlPullParserException e){
			throw new WebServiceException(e);			
		}finally{
			// The connection is closed whether the call succeeded or threw. Errors while closing
			// are swallowed, so they cannot replace the exception in flight.
			ServiceConnection con = trans.getConnection();
			if(con != null){
				try{
					con.disconnect();
				}catch(Exception e){}
			}
		}
		
		return result;
		
	}
	

}
