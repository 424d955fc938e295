/*
 * Builds the OkHttpClient that avatar downloads use, serving as the factory function behind a lazy
 * holder in UserAvatarUtil. invoke takes the platform default TrustManagerFactory's X509 trust
 * manager and wraps it in a TLS SSLContext. It installs that context's socket factory and the
 * default HTTPS hostname verifier on a copy of a default client. Any GeneralSecurityException is
 * rethrown unchecked as IllegalStateException, so a failure shows up at the first lazy access of
 * the client.
 */
package ua.renlalix.ap24v6.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;


final class ClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final ClientFactory INSTANCE = new ClientFactory();

    ClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        // Starts from a default client, as IgnoreSSLGlideModule builds Glide's, then replaces its
        // TLS socket factory and hostname verifier below.
        OkHttpClient base = new OkHttpClient.Builder().build();
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default set of trusted CA
            // certificates.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    // The first X509 trust manager found is used, because OkHttp's
                    // sslSocketFactory takes that same manager together with the factory.
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider choose its own.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return base.newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    .build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
