// Stand-in for the Flutter embedding's FlutterFragment (io.flutter.embedding.android), which is not served.
// It holds a Flutter engine (a cached one when getCachedEngineId() names one, else its own), attaches the
// engine's plugins to its activity and reports the lifecycle to the engine; its FlutterView draws nothing.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.platform.PlatformPlugin;

public class FlutterFragment extends Fragment {
    static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";

    private FlutterEngine engine;
    private FlutterView view;
    private PlatformPlugin hostPlatformPlugin;
    private final ExclusiveAppComponent<Activity> appComponent = this::getActivity;

    public String getCachedEngineId() {
        return getArguments() != null ? getArguments().getString(ARG_CACHED_ENGINE_ID) : null;
    }

    public RenderMode getRenderMode() {
        return RenderMode.surface;
    }

    public TransparencyMode getTransparencyMode() {
        return TransparencyMode.transparent;
    }

    public boolean attachToEngineAutomatically() {
        return true;
    }

    public boolean shouldDestroyEngineWithHost() {
        return getCachedEngineId() == null;
    }

    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    public boolean shouldRestoreAndSaveState() {
        return getCachedEngineId() == null;
    }

    public boolean shouldDispatchAppLifecycleState() {
        return true;
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    public ExclusiveAppComponent<Activity> getExclusiveAppComponent() {
        return appComponent;
    }

    public PlatformPlugin providePlatformPlugin(Activity activity, FlutterEngine flutterEngine) {
        return activity != null ? new PlatformPlugin(activity) : null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String engineId = getCachedEngineId();
        if (engineId != null) {
            engine = FlutterEngineCache.getInstance().get(engineId);
            if (engine == null) throw new IllegalStateException("No cached Flutter engine with id " + engineId);
        } else {
            engine = new FlutterEngine(context);
        }
        if (shouldAttachEngineToActivity()) {
            engine.getActivityControlSurface().attachToActivity(appComponent, getLifecycle());
            hostPlatformPlugin = providePlatformPlugin(getActivity(), engine);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = new FlutterView(requireContext());
        if (attachToEngineAutomatically()) view.attachToFlutterEngine(engine);
        return view;
    }

    public void onPostResume() {
        if (hostPlatformPlugin != null) hostPlatformPlugin.updateSystemUiOverlays();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldDispatchAppLifecycleState() && engine != null) engine.getLifecycleChannel().appIsResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shouldDispatchAppLifecycleState() && engine != null) engine.getLifecycleChannel().appIsInactive();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (shouldDispatchAppLifecycleState() && engine != null) engine.getLifecycleChannel().appIsPaused();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (view != null && attachToEngineAutomatically()) view.detachFromFlutterEngine();
        view = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (engine == null) return;
        if (shouldAttachEngineToActivity()) {
            Activity activity = getActivity();
            if (activity != null && activity.isChangingConfigurations()) {
                engine.getActivityControlSurface().detachFromActivityForConfigChanges();
            } else {
                engine.getActivityControlSurface().detachFromActivity();
            }
            if (hostPlatformPlugin != null) hostPlatformPlugin.destroy();
            hostPlatformPlugin = null;
        }
        if (shouldDestroyEngineWithHost()) engine.destroy();
        engine = null;
    }
}
