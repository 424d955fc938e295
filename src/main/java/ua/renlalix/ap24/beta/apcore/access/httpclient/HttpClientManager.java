package ua.renlalix.ap24.beta.apcore.access.httpclient;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP requests of the older screens (files such as the train car schemes), answered on the
 * main thread.
 */
public final class HttpClientManager {

    private static final HttpClientManager INSTANCE = new HttpClientManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClientManager() {
    }

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    /**
     * GETs url with the given headers (may be null) and a call timeout of timeoutMs
     * milliseconds (0 or less: the client's default), and tells handler the outcome.
     */
    public void get(String url, final AsyncHttpResponseHandler handler, Map<String, String> headers, int timeoutMs) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (IllegalArgumentException e) {
            deliverFailure(handler, e, null);
            return;
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        OkHttpClient callClient = timeoutMs > 0
                ? client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build()
                : client;
        callClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(handler, e, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) body = responseBody.string();
                } catch (IOException e) {
                    deliverFailure(handler, e, null);
                    return;
                }
                if (response.isSuccessful()) {
                    final String content = body;
                    mainHandler.post(() -> {
                        if (handler != null) handler.onSuccess(content);
                    });
                } else {
                    deliverFailure(handler, new IOException("HTTP " + response.code()), body);
                }
            }
        });
    }

    private void deliverFailure(final AsyncHttpResponseHandler handler, final Throwable error, final String content) {
        mainHandler.post(() -> {
            if (handler != null) handler.onFailure(error, content);
        });
    }
}
