/*
 * HostnameVerifier that delegates to the platform default, fetched again on every call, so a later
 * HttpsURLConnection.setDefaultHostnameVerifier change also applies here.
 */
package ua.renlalix.core.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier backed by the platform default verifier.
 */
public final class PeerHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
