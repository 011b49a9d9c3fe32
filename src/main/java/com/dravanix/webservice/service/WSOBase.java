package com.dravanix.webservice.service;

import com.dravanix.common.handler.SimpleHandler;
import com.dravanix.paiche.SystemConst;
import com.dravanix.util.GsonUtil;
import com.dravanix.webservice.SimpleStatus;
import com.dravanix.webservice.SimpleWebService;
import com.dravanix.webservice.WSMethod;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base of every web-service object: sends a request's fields as the SOAP parameters of
 * getMethod() and parses the JSON reply into T.
 */
public abstract class WSOBase<T extends WSOResponse<?>> implements IWSO<T> {

	/**
	 * Address of the web service; SystemEnv.setWebServiceURL() replaces it from the saved host.
	 */
	public static String WEBSERVICEURL = SystemConst.DEFAULT_SERVER + SystemConst.DEFAULT_WEBSERVICENAME;

	private SimpleHandler handler;
	private SimpleWebService<T> service;

	protected abstract WSMethod getMethod();

	protected abstract SimpleWebService.IParser<T> getParser();

	/**
	 * Md5Key of a request: lower-case hex MD5 of the UTF-8 bytes of params.
	 */
	protected String getMd5Key(String params) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(params.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking to 0–255 gives exactly two hex digits per byte, e.g. -1 becomes "ff".
				// The 16 bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new RuntimeException(e);
		}
	}

	/**
	 * One SOAP parameter per field of req (its own and inherited ones, Md5Key included) under the
	 * field's name; objects other than strings and numbers go as JSON text. Runs on the UI thread.
	 */
	protected void callService(WSORequest req) {
		WSMethod method = getMethod();
		// The WSMethod is reused by this instance, so clearing drops the previous call's
		// parameters.
		method.clearParameter();
		method.setHostUrl(WEBSERVICEURL);
		// The walk stops before Object, so inherited fields such as Md5Key are sent too.
		for (Class<?> c = req.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Static and synthetic fields are never sent as parameters.
				if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
					continue;
				}
				f.setAccessible(true);
				Object value;
				try {
					value = f.get(req);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				// Null stays null. Strings and boxed numbers go unchanged, and anything else goes
				// as JSON.
				if (value != null && !(value instanceof String) && !(value instanceof Number)) {
					value = GsonUtil.ser(value);
				}
				method.addParameter(f.getName(), value);
			}
		}
		// The service is created here only when setHandler was never called, in which case the
		// handler is null.
		if (service == null) {
			service = new SimpleWebService<T>(handler, getParser(), getResultClass());
		}
		service.callService(method);
	}

	public void setHandler(SimpleHandler handler) {
		this.handler = handler;
		// This replaces any earlier service, so getResult and getStatus read the new one.
		this.service = new SimpleWebService<T>(handler, getParser(), getResultClass());
	}

	@Override
	public T getResult() {
		// Returns null until a service exists, that is, before setHandler or the first
		// callService.
		return service == null ? null : service.getResult();
	}

	@Override
	public SimpleStatus getStatus() {
		return service == null ? null : service.getStatus();
	}

	@Override
	public void cancel() {
		if (service != null) {
			service.cancel();
		}
	}

	/**
	 * T as the subclass gives it in "extends WSOBase&lt;XResponse&gt;".
	 */
	@SuppressWarnings("unchecked")
	private Class<T> getResultClass() {
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
			Type t = c.getGenericSuperclass();
			// Only a direct WSOBase<X> superclass matches. The walk takes the first one found
			// going up.
			if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == WSOBase.class) {
				return (Class<T>) ((ParameterizedType) t).getActualTypeArguments()[0];
			}
		}
		// Returns null when no class in the chain binds T directly.
		return null;
	}
}
