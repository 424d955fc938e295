/*
 * Decompresses gzip-encoded HTTP responses inside an OkHttp interceptor chain. The request goes on
 * as a rebuilt copy. When the response declares gzip encoding and promises a body, its source is
 * wrapped in a gzip-inflating stream; every other response is only rebuilt around the original
 * request.
 */
package ua.renlalix.core.network.interceptors;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;

public final class GzipResponseInterceptor
  implements Interceptor
{
  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException
  {
    RealInterceptorChain realChain = (RealInterceptorChain)chain;
    Request request = realChain.request();
    Response response = realChain.proceed(request.newBuilder().build());
    Response.Builder newBuilder = response.newBuilder().request(request);
    if ((TextUtils.equals(response.header("Content-Encoding"), "gzip")) && (HttpHeaders.promisesBody(response)))
    {
      GzipSource gzipSource = new GzipSource(response.body().source());
      String contentType = response.header("Content-Type");
      // Length is -1 because the inflated size is unknown until the body is read.
      newBuilder.body(new RealResponseBody(contentType, -1L, Okio.buffer(gzipSource)));
    }
    return newBuilder.build();
  }
}
