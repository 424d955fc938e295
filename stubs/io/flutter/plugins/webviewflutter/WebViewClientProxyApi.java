// Stand-in for the webview_flutter plugin's WebViewClientProxyApi (io.flutter.plugins.webviewflutter), which is
// not served. Its client tells the Dart side of page events; no Dart code runs here, so the events go nowhere
// and the requests that need an answer get the platform's default one (no resubmit, no certificate, the SSL
// error cancels the load).
package io.flutter.plugins.webviewflutter;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientProxyApi {
    public static class WebViewClientImpl extends WebViewClient {
        public static void b(WebViewClientImpl client, WebView view, Message dontResend, Message resend) {
            dontResend.sendToTarget();
        }

        public static void e(WebViewClientImpl client, WebView view, WebResourceRequest request) {
        }

        public static void i(WebViewClientImpl client, WebView view, WebResourceRequest request, WebResourceError error) {
        }

        public static void k(WebViewClientImpl client, WebView view, WebResourceRequest request, WebResourceResponse response) {
        }

        public static void n(WebViewClientImpl client, WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        public static void s(WebViewClientImpl client, WebView view, ClientCertRequest request) {
            request.cancel();
        }
    }
}
