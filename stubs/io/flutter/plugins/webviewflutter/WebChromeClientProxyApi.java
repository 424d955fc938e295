// Stand-in for the webview_flutter plugin's WebChromeClientProxyApi (io.flutter.plugins.webviewflutter), which
// is not served. The Dart side that would answer a page's prompt does not run here, so the prompt is cancelled.
package io.flutter.plugins.webviewflutter;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

public class WebChromeClientProxyApi {
    public static class WebChromeClientImpl extends WebChromeClient {
        public static void j(WebChromeClientImpl client, JsPromptResult result, ResultCompat answer) {
            result.cancel();
        }
    }
}
