/*
 * Immutable holder keeping an SSLSocketFactory together with the X509TrustManager to use with it,
 * so both travel as one value.
 */
package ua.renlalix.core.network;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL configuration.
 */
public final class SslConfig {

    public final SSLSocketFactory socketFactory;

    public final X509TrustManager trustManager;

    public SslConfig(
            SSLSocketFactory sSLSocketFactory,
            X509TrustManager x509TrustManager
                    ) {
        this.socketFactory = sSLSocketFactory;
        this.trustManager = x509TrustManager;
    }
}
