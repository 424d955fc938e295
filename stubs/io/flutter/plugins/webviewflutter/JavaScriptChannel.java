// Stand-in for the webview_flutter plugin's JavaScriptChannel (io.flutter.plugins.webviewflutter), which is not
// served: it would pass a page's JavaScript message to the Dart side, which does not run here.
package io.flutter.plugins.webviewflutter;

public class JavaScriptChannel {
    /** Posts message to the Dart side; there is none here, so it goes nowhere. */
    public static void a(JavaScriptChannel channel, String message) {
    }
}
