// Stand-in for the Flutter embedding's FlutterActivity (io.flutter.embedding.android), which is not served.
// It holds the cached engine named in its launch intent, or its own, with the engine's plugins attached to it
// while it lives; nothing is drawn.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {
    private FlutterEngine engine;
    private boolean ownEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID);
        engine = engineId != null ? FlutterEngineCache.getInstance().get(engineId) : null;
        ownEngine = engine == null;
        if (ownEngine) engine = new FlutterEngine(this);
        engine.getActivityControlSurface().attachToActivity(() -> this, null);
        setContentView(new FlutterView(this));
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    @Override
    protected void onDestroy() {
        engine.getActivityControlSurface().detachFromActivity();
        if (ownEngine) engine.destroy();
        super.onDestroy();
    }
}
