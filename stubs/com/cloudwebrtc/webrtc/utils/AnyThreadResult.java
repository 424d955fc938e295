// Stand-in for the flutter_webrtc plugin's AnyThreadResult (com.cloudwebrtc.webrtc.utils), which is not served:
// a method call result that may be answered from any thread.
package com.cloudwebrtc.webrtc.utils;

import io.flutter.plugin.common.MethodChannel;

public final class AnyThreadResult {
    private final MethodChannel.Result result;

    public AnyThreadResult(MethodChannel.Result result) {
        this.result = result;
    }

    /** Answers with an error. */
    public static void a(AnyThreadResult anyThreadResult, String code, String message, Object details) {
        anyThreadResult.result.error(code, message, details);
    }
}
