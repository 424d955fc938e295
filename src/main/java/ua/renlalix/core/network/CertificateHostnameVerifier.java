/*
 * HostnameVerifier that returns whatever OkhttpNetworkConfiguration.verifyHostname decides for the
 * same hostname and session, so the logic lives in that one static method.
 */
package ua.renlalix.core.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkhttpNetworkConfiguration.verifyHostname(hostname, session);
    }
}
