// Stand-in for ksoap2's SoapFault: the SOAP Fault of a reply, as an IOException carrying the faultstring.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	public SoapFault(String faultstring) {
		super(faultstring);
	}
}
