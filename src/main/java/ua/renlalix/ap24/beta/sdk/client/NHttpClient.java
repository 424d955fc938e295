package ua.renlalix.ap24.beta.sdk.client;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ua.renlalix.ap24.beta.apcore.Consts;
import ua.renlalix.ap24.beta.sdk.NParameters;
import ua.renlalix.ap24.beta.sdk.NRequest;

/**
 * The HTTP side of the older iapi SDK: builds the request of an NRequest and runs operations one
 * after another on a background thread.
 */
public final class NHttpClient {

    private static HttpClient client;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private NHttpClient() {
    }

    public static synchronized HttpClient getClient() {
        if (client == null) {
            client = HttpClients.createDefault();
        }
        return client;
    }

    /**
     * The request of [request]: the API base url with the method and credential query; a GET adds
     * the method parameters to the query, a POST sends them as the JSON body. Null when the
     * request has no method.
     */
    public static HttpUriRequest requestWithNRequest(NRequest request) throws UnsupportedEncodingException {
        if (request == null || request.methodName == null) return null;
        String url = Consts.ApiUrls.baseUrl + "?" + request.getCredentialParameters();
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
