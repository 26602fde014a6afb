/*
 * Stand-in for ksoap2's SoapSerializationEnvelope: carries the request object out and the reply
 * body back. dotNet writes the parameters unprefixed in the method's namespace, as ASMX expects.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    public Object bodyOut;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
