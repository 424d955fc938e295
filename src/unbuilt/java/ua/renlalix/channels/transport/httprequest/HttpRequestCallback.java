/*
 * Receives the result of an HTTP call: either an IOException or an HttpResponse.
 */
package ua.renlalix.channels.transport.httprequest;

import java.io.IOException;

public interface HttpRequestCallback {

    void onFailure(IOException e);

    void onResponse(HttpResponse response);
}
