// Stand-in for the webview_flutter plugin's ResultCompat (io.flutter.plugins.webviewflutter), which is not
// served: the answer of the Dart side to a call. No Dart code runs here, so none ever comes.
package io.flutter.plugins.webviewflutter;

public final class ResultCompat {
    private ResultCompat() {
    }
}
