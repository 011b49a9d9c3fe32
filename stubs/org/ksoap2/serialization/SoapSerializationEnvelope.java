// Stand-in for ksoap2's SoapSerializationEnvelope: writes bodyOut (a SoapObject) as a SOAP 1.1
// request and reads the reply, whose result element's text getResponse() returns.
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope {

	public static final int VER11 = 110;

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public Object bodyOut;
	/** Parameters are always written in the method's namespace, as .NET wants. */
	public boolean dotNet;

	private Object response;
	private SoapFault fault;

	/**
	 * The version is ignored, so requests are always SOAP 1.1 here; ksoap2 also writes 1.0 and 1.2
	 * envelopes.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	/** The reply's result text, or null if the response element is empty. A Fault in the reply is thrown. */
	public Object getResponse() throws SoapFault {
		if (fault != null) {
			throw fault;
		}
		// This is a String here; ksoap2 returns a SoapPrimitive or SoapObject, which callers read
		// through toString.
		return response;
	}

	/** The request document for bodyOut (used by HttpTransportSE). */
	public byte[] createRequestData() {
		SoapObject so = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:v=\"").append(ENV).append("\"><v:Body>");
		sb.append('<').append(so.getName()).append(" xmlns=\"").append(escape(so.getNamespace())).append("\">");
		for (Map.Entry<String, Object> p : so.properties.entrySet()) {
			if (p.getValue() == null) {
				sb.append('<').append(p.getKey()).append(" i:nil=\"true\" />");
			} else {
				sb.append('<').append(p.getKey()).append('>').append(escape(p.getValue().toString()))
						.append("</").append(p.getKey()).append('>');
			}
		}
		sb.append("</").append(so.getName()).append("></v:Body></v:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** Reads a reply (used by HttpTransportSE): keeps its result text or its Fault. */
	public void parseResponse(byte[] data) throws XmlPullParserException {
		response = null;
		fault = null;
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(data));
		} catch (Exception e) {
			throw new XmlPullParserException("unreadable SOAP reply: " + e.getMessage());
		}
		Element body = firstChild(doc.getDocumentElement(), "Body");
		if (body == null || !ENV.equals(body.getNamespaceURI())) {
			throw new XmlPullParserException("no SOAP Body in the reply");
		}
		Element first = firstChild(body, null);
		if (first == null) {
			return;
		}
		if ("Fault".equals(first.getLocalName()) && ENV.equals(first.getNamespaceURI())) {
			Element fs = firstChild(first, "faultstring");
			fault = new SoapFault(fs == null ? first.getTextContent() : fs.getTextContent());
			return;
		}
		Element result = firstChild(first, null);
		if (result != null) {
			response = result.getTextContent();
		}
	}

	private static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
