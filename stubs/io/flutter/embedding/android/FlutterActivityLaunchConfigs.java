// Stand-in for the Flutter embedding's FlutterActivityLaunchConfigs (io.flutter.embedding.android), which is
// not served.
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {
    static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    static final String EXTRA_BACKGROUND_MODE = "background_mode";

    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode { opaque, transparent }
}
