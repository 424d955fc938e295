// Stand-in for the Flutter engine's FlutterEngineGroup (io.flutter.embedding.engine), which is not served.
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngineGroup {
    private final Context context;

    public FlutterEngineGroup(Context context) {
        this.context = context;
    }

    public FlutterEngine createAndRunEngine(Options options) {
        FlutterEngine engine = new FlutterEngine(options.context != null ? options.context : context);
        if (options.initialRoute != null) engine.setInitialRoute(options.initialRoute);
        return engine;
    }

    public static class Options {
        final Context context;
        String initialRoute;

        public Options(Context context) {
            this.context = context;
        }

        public Options setInitialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }
    }
}
