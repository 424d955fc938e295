package ua.renlalix.ap24.beta.sdk.client;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.HttpHost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;
import ua.renlalix.p24core.smartproxy.ServerSettings;

/**
 * The HTTP side of the older iapi SDK: builds the request of an NRequest and runs operations one
 * after another on a background thread.
 */
public final class NHttpClient {

    private static HttpClient client;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private NHttpClient() {
    }

    /**
     * A client whose TLS connections are the platform's (its default trust and host name check):
     * the platform's own older org.apache.http.conn.ssl classes (in android-all) stand before the
     * library's, so the library's default TLS factory can't be made there.
     */
    public static synchronized HttpClient getClient() {
        if (client == null) {
            client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create()
                            .register("http", PlainConnectionSocketFactory.getSocketFactory())
                            .register("https", new PlatformTlsSocketFactory())
                            .build())).build();
        }
        return client;
    }

    /** TLS over the platform's default SSL socket factory, the peer's host name checked by its default verifier. */
    private static final class PlatformTlsSocketFactory implements LayeredConnectionSocketFactory {

        @Override
        public Socket createSocket(HttpContext context) throws IOException {
            return SocketFactory.getDefault().createSocket();
        }

        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                                    InetSocketAddress localAddress, HttpContext context) throws IOException {
            Socket plain = socket != null ? socket : createSocket(context);
            if (localAddress != null) plain.bind(localAddress);
            plain.connect(remoteAddress, connectTimeout);
            return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            SSLSocket ssl = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory().createSocket(socket, target, port, true);
            ssl.startHandshake();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession())) {
                ssl.close();
                throw new SSLPeerUnverifiedException("The certificate does not name " + target);
            }
            return ssl;
        }
    }

    /**
     * The request of [request]: the older API's path ("iapi2/") under the app's server URL setting, with the
     * method and credential query; a GET adds
     * the method parameters to the query, a POST sends them as the JSON body. Null when the
     * request has no method.
     */
    public static HttpUriRequest requestWithNRequest(NRequest request) throws UnsupportedEncodingException {
        if (request == null || request.methodName == null) return null;
        String url = ServerSettings.INSTANCE.getUrl() + "iapi2/?" + request.getCredentialParameters();
        NParameters params = request.getPreparedParameters();
        HttpRequestBase result;
        if (request.httpMethod == NRequest.HttpMethod.POST) {
            HttpPost post = new HttpPost(url);
            post.setEntity(new StringEntity(params.toString(), "UTF-8"));
            result = post;
        } else {
            StringBuilder query = new StringBuilder(url);
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.opt(key);
                if (value == null) continue;
                query.append('&').append(URLEncoder.encode(key, "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
            result = new HttpGet(query.toString());
        }
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            result.setHeader(header.getKey(), header.getValue());
        }
        return result;
    }

    /** Runs the operation on the SDK's background thread, after those enqueued before it. */
    public static void enqueueOperation(final NAbstractOperation operation) {
        if (operation == null) return;
        executor.execute(operation::start);
    }
}
