/*
 * Holds a SOAP request as a ksoap2 SoapObject, built from a namespace and method name, plus the
 * host URL to send it to. clearParameter replaces that object, which drops every added property
 * but keeps the namespace and name.
 */
package com.dravanix.webservice;

import android.util.Log;

import org.ksoap2.serialization.SoapObject;

public class WSMethod {
	
	private SoapObject so = null;
	private String hostUrl = null;
	
	public WSMethod(String nameSpace, String methodName){
		Log.i("trace", "nameSpace:"+nameSpace+"methodName:"+methodName);
		so = new SoapObject(nameSpace, methodName);
	}
	
	public void addParameter(String name, Object value){
		so.addProperty(name, value);
	}
	
	public void clearParameter(){
		so = new SoapObject(so.getNamespace(), so.getName());
	}
	
	public Object getParameter(String name){
		return so.getProperty(name);
	}
	
	public SoapObject getParameters(){
		return so;
	}

	public String getHostUrl() {
		return hostUrl;
	}

	public void setHostUrl(String hostUrl) {
		this.hostUrl = hostUrl;
	}

}
