/*
 * Stand-in for the app's SOAP web service (Services.asmx, namespace http://tempuri.org/), which
 * cannot be had: a small HTTP server on the plain JDK that answers the app's SOAP 1.1 calls with
 * the JSON text the app parses, keeping its data in memory (master data seeded at start; the
 * applications and dispatch records are created by the app's own flows). For tests and local runs.
 *
 *   java -cp <classes>:gson.jar server.StandInServer [port] [--apk FILE --version-code N --version-name S --desc TEXT]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private final int port;
	private final Service service = new Service();
	private HttpServer http;

	/** @param port the port to listen on, 0 = a free one (see getPort()). */
	public StandInServer(int port) {
		this.port = port;
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		if (http != null) http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** Publishes a newer version: GetNewEquipPadAPK3 then answers it and the file is served over GET. */
	public synchronized void setApk(int versionCode, String versionName, String desc, File apk) {
		service.apkCode = versionCode;
		service.apkName = versionName;
		service.apkDesc = desc;
		service.apk = apk;
	}

	/** The state the server holds for a car row (or an application's first row); -1 if unknown. */
	public synchronized int rowState(int id) {
		Model.Row r = service.m.row(id);
		return r == null ? -1 : r.state;
	}

	/** The car number and driver name a car row (or an application's first row) holds; "" with no car. */
	public synchronized String rowAssigned(int id) {
		Model.Row r = service.m.row(id);
		return r == null || r.car == null ? "" : r.car.number + " " + r.driver.name;
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/apk/") && service.apk != null) {
				byte[] b = Files.readAllBytes(service.apk.toPath());
				ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
				send(ex, b);
			} else if ("POST".equals(ex.getRequestMethod()) && path.toLowerCase().endsWith("services.asmx")) {
				soap(ex);
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} finally {
			ex.close();
		}
	}

	private void soap(HttpExchange ex) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String method = null;
		Map<String, String> params = new HashMap<>();
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
			Node b = doc.getElementsByTagNameNS("*", "Body").item(0);
			Element call = firstElement(b == null ? null : b.getFirstChild());
			if (call != null) {
				method = call.getLocalName();
				for (Element c = firstElement(call.getFirstChild()); c != null; c = firstElement(c.getNextSibling())) {
					if ("true".equals(c.getAttributeNS(XSI, "null")) || "true".equals(c.getAttributeNS(XSI, "nil"))) continue;
					// Parameter names are lowercased, so any casing matches here. ASP.NET web
					// services read parameters with the XML serializer, which matches element
					// names exactly, so a name with other casing reaches the real service as a
					// missing parameter.
					params.put(c.getLocalName().toLowerCase(), c.getTextContent());
				}
			}
		} catch (Exception e) {
			// unreadable body: fall back to the SOAPAction header, no parameters
		}
		if (method == null) {
			String action = ex.getRequestHeaders().getFirst("SOAPAction");
			method = action == null ? "" : action.replace("\"", "").replace("http://tempuri.org/", "").trim();
		}
		String host = ex.getRequestHeaders().getFirst("Host");
		String json = service.call(method, params, host == null ? "127.0.0.1:" + getPort() : host);
		String m = method.isEmpty() ? "Unknown" : method;
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"" + XSI + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><" + m
				+ "Response xmlns=\"http://tempuri.org/\"><" + m + "Result>"
				+ json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				+ "</" + m + "Result></" + m + "Response></soap:Body></soap:Envelope>";
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		send(ex, xml.getBytes(StandardCharsets.UTF_8));
	}

	private static Element firstElement(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
		return (Element) n;
	}

	private static void send(HttpExchange ex, byte[] b) throws IOException {
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = 18080, code = 0;
		String name = "", desc = "";
		File apk = null;
		for (int k = 0; k < args.length; k++) {
			switch (args[k]) {
				case "--apk": apk = new File(args[++k]); break;
				case "--version-code": code = Integer.parseInt(args[++k]); break;
				case "--version-name": name = args[++k]; break;
				case "--desc": desc = args[++k]; break;
				default: port = Integer.parseInt(args[k]);
			}
		}
		StandInServer s = new StandInServer(port);
		if (apk != null) s.setApk(code, name, desc, apk);
		s.start();
		System.out.println("StandInServer: http://127.0.0.1:" + s.getPort() + "/Services.asmx");
	}
}
