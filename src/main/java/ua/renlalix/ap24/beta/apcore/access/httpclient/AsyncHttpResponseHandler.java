package ua.renlalix.ap24.beta.apcore.access.httpclient;

/**
 * Answer of an HttpClientManager request, told on the main thread: onSuccess with the body of a
 * 2xx answer, else onFailure with the error and the body (null when none came).
 */
public abstract class AsyncHttpResponseHandler {

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error, String content) {
    }
}
