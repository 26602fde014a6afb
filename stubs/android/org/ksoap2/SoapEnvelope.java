/*
 * Stand-in for the ksoap2 library's SoapEnvelope (the real library is not served by any registry
 * reached here). Holds only what the app uses: the SOAP 1.1 version code and the parsed reply body.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The first element inside the reply's soap:Body, as a SoapObject tree. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
    }
}
