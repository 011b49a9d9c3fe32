// Stand-in for ksoap2's SoapObject: a SOAP method call (namespace, name) with its named parameters in order.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {

	private final String namespace;
	private final String name;
	final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addProperty(String name, Object value) {
		// A repeated name replaces the earlier value here; ksoap2 keeps and sends both.
		properties.put(name, value);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}
}
