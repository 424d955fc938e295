// Stand-in for the Flutter embedding's FlutterFragmentActivity (io.flutter.embedding.android), which is not
// served: it shows the FlutterFragment from createFlutterFragment() and passes activity results and
// onPostResume to it and its engine.
package io.flutter.embedding.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private static final String TAG_FLUTTER_FRAGMENT = "flutter_fragment";

    private FlutterFragment hostedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostedFragment = (FlutterFragment) getSupportFragmentManager().findFragmentByTag(TAG_FLUTTER_FRAGMENT);
        if (hostedFragment == null) {
            hostedFragment = createFlutterFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, hostedFragment, TAG_FLUTTER_FRAGMENT).commitNow();
        }
    }

    /** A fragment on the cached engine named in the launch intent, if any. */
    public FlutterFragment createFlutterFragment() {
        FlutterFragment fragment = new FlutterFragment();
        Bundle arguments = new Bundle();
        arguments.putString(FlutterFragment.ARG_CACHED_ENGINE_ID,
                getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (hostedFragment != null) hostedFragment.onPostResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FlutterEngine engine = hostedFragment != null ? hostedFragment.getFlutterEngine() : null;
        if (engine != null) engine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterFragmentActivity> activityClass;
        private final String cachedEngineId;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode =
                FlutterActivityLaunchConfigs.BackgroundMode.opaque;

        public CachedEngineIntentBuilder(Class<? extends FlutterFragmentActivity> activityClass, String engineId) {
            this.activityClass = activityClass;
            this.cachedEngineId = engineId;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            backgroundMode = mode;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, cachedEngineId)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name());
        }
    }
}
