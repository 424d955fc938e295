// Stand-in for the flutter_webrtc plugin's AnyThreadSink (com.cloudwebrtc.webrtc.utils), which is not served:
// an event sink that may be fed from any thread.
package com.cloudwebrtc.webrtc.utils;

import io.flutter.plugin.common.EventChannel;

public final class AnyThreadSink {
    private final EventChannel.EventSink sink;

    public AnyThreadSink(EventChannel.EventSink sink) {
        this.sink = sink;
    }

    /** Sends an error event. */
    public static void b(AnyThreadSink anyThreadSink, String code, String message, Object details) {
        anyThreadSink.sink.error(code, message, details);
    }
}
