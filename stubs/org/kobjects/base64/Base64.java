// Stand-in for kobjects' Base64 (bundled with ksoap2): decoding handed on to java.util.Base64.
package org.kobjects.base64;

public class Base64 {

	public static byte[] decode(String s) {
		return java.util.Base64.getMimeDecoder().decode(s);
	}
}
