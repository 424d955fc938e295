// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine), which is not served.
// It runs no Dart code and draws nothing; it holds the messenger (dartExecutor), the plugin registry and
// the system channels that the app talks to.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.RestorationChannel;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel(dartExecutor);
    private final RestorationChannel restorationChannel = new RestorationChannel();
    private String initialRoute = "/";

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(context.getApplicationContext(), dartExecutor);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return plugins;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public RestorationChannel getRestorationChannel() {
        return restorationChannel;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    void setInitialRoute(String route) {
        initialRoute = route;
    }

    /** Detaches and removes every plugin. */
    public void destroy() {
        plugins.removeAll();
    }
}
