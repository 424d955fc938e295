package ua.renlalix.ap24v6.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import ua.renlalix.ap24v6.flutterbridge.P24FlutterMethodExecuteHelper;
import ua.renlalix.ap24v6.flutterbridge.methods.HostMethod;
import ua.renlalix.ap24v6.flutterbridge.methods.methods.BaseFlutterMethodKtKt;
import ua.renlalix.ap24v6.flutterbridge.methods.methods.CachedFlutterMethodDelegateCreator;
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterMethodDelegateCreatorWithHooks;
import ua.renlalix.ap24v6.main.P24FlutterFragment;

/**
 * The Flutter side of the app as a test plays it: the launcher activity opened as Android opens it, and calls of the
 * host methods on the engine's channel_p24f/method with their answers.
 */
final class FlutterHost {
    private static final AtomicInteger operations = new AtomicInteger();

    final ActivityController<? extends Activity> controller;
    final FragmentActivity activity;
    final FlutterEngine engine;

    private FlutterHost(ActivityController<? extends Activity> controller, FlutterEngine engine) {
        this.controller = controller;
        this.activity = (FragmentActivity) controller.get();
        this.engine = engine;
    }

    /**
     * The host's Flutter method objects start as in a new process: the flow of method calls and the method handlers
     * kept for the process (those that activities hook up when they are created) are process-wide, and the activities
     * that earlier tests of this JVM left open (resumed, never closed) would otherwise take this test's calls.
     */
    private static void freshFlutterMethods() throws Exception {
        java.lang.reflect.Field flow = P24FlutterMethodExecuteHelper.class.getDeclaredField("baseUiMethodSharedFlow");
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(flow), unsafe.staticFieldOffset(flow),
                kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST));
        java.lang.reflect.Field cached = FlutterMethodDelegateCreatorWithHooks.class.getDeclaredField("cachedDelegate");
        java.lang.reflect.Field instance = CachedFlutterMethodDelegateCreator.class.getDeclaredField("instance");
        cached.setAccessible(true);
        instance.setAccessible(true);
        for (HostMethod method : HostMethod.values()) {
            Object creator = BaseFlutterMethodKtKt.getMethodDelegateCreator(method);
            if (creator instanceof FlutterMethodDelegateCreatorWithHooks && cached.get(creator) != null) {
                instance.set(cached.get(creator), null);
            }
        }
    }

    /** Starts the manifest's content providers (as Android does for the app's process), then the launcher activity. */
    static FlutterHost open() throws Exception {
        freshFlutterMethods();
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngine engine = null;
        for (Fragment fragment : ((FragmentActivity) controller.get()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof P24FlutterFragment) engine = ((P24FlutterFragment) fragment).getFlutterEngine();
        }
        if (engine == null) throw new AssertionError("no Flutter engine on " + name);
        return new FlutterHost(controller, engine);
    }

    /** Closes the activity (as leaving the app does), so nothing of it serves the next test's calls. */
    void close() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls a host method as the Flutter side does ({operationId, payload}) and returns its answer on the method
     * channel: the result, or null when it answered nothing (yet).
     */
    Object call(String method, Object payload) {
        return send(method, payload).get();
    }

    /** As call, but waits (briefly) for an answer that comes later, from another thread. */
    Object callAndWait(String method, Object payload) throws InterruptedException {
        AtomicReference<Object> reply = send(method, payload);
        for (int i = 0; i < 100 && reply.get() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply.get();
    }

    AtomicReference<Object> send(String method, Object payload) {
        AtomicReference<Object> result = new AtomicReference<>();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("operationId", method + "-" + operations.incrementAndGet());
        arguments.put("payload", payload);
        engine.getDartExecutor().send("channel_p24f/method",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList(method, arguments)), (ByteBuffer reply) -> {
                    if (reply != null) {
                        List<?> answer = (List<?>) StandardMessageCodec.INSTANCE.decodeMessage(reply);
                        result.set(answer.size() == 1 ? answer.get(0) : answer);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }
}
