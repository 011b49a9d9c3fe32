// Stand-in for ksoap2's Marshal: a custom (de)serialiser that registers itself on an envelope.
package org.ksoap2.serialization;

public interface Marshal {

	void register(SoapSerializationEnvelope envelope);
}
