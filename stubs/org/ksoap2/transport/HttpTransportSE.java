// Stand-in for ksoap2's HttpTransportSE: POSTs the envelope over HttpURLConnection and hands the
// reply to the envelope. requestDump/responseDump hold the texts when debug is set.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {

	public boolean debug;
	public String requestDump;
	public String responseDump;

	private final String url;
	private final int timeout;
	private HttpURLConnection connection;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * A Fault sent with an HTTP error status is thrown here as SoapFault; any other HTTP error is an
	 * IOException. A 2xx reply that is not a SOAP envelope gives XmlPullParserException.
	 */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = envelope.createRequestData();
		if (debug) {
			requestDump = new String(request, StandardCharsets.UTF_8);
		}
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream os = connection.getOutputStream();
		os.write(request);
		os.close();

		int code = connection.getResponseCode();
		InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		if (in == null) {
			throw new IOException("HTTP " + code);
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		byte[] reply = bos.toByteArray();
		if (debug) {
			responseDump = new String(reply, StandardCharsets.UTF_8);
		}
		if (code < 400) {
			envelope.parseResponse(reply);
			return;
		}
		try {
			envelope.parseResponse(reply);
		} catch (XmlPullParserException e) {
			throw new IOException("HTTP " + code);
		}
		envelope.getResponse(); // throws the Fault, if the reply is one
		throw new IOException("HTTP " + code);
	}

	/** The connection of the last call, or null before any call. */
	public ServiceConnection getConnection() {
		final HttpURLConnection con = connection;
		if (con == null) {
			return null;
		}
		return new ServiceConnection() {
			@Override
			public void disconnect() {
				con.disconnect();
			}
		};
	}
}
