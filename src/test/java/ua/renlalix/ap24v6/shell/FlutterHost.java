package ua.renlalix.ap24v6.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.main.P24FlutterFragment;

/** The app started as Android starts it (BankSession.startApp), with the Flutter engine of its launcher activity. */
final class FlutterHost {

    final ActivityController<? extends Activity> controller;
    final FragmentActivity activity;
    final FlutterEngine engine;

    private FlutterHost(ActivityController<? extends Activity> controller, FlutterEngine engine) {
        this.controller = controller;
        this.activity = (FragmentActivity) controller.get();
        this.engine = engine;
    }

    static FlutterHost open() throws Exception {
        ActivityController<? extends Activity> controller = BankSession.startApp(RuntimeEnvironment.getApplication());
        FlutterEngine engine = null;
        for (Fragment fragment : ((FragmentActivity) controller.get()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof P24FlutterFragment) engine = ((P24FlutterFragment) fragment).getFlutterEngine();
        }
        if (engine == null) throw new AssertionError("no Flutter engine on " + controller.get().getClass().getName());
        return new FlutterHost(controller, engine);
    }

    /** Closes the activity (as leaving the app does), so nothing of it serves the next test's calls. */
    void close() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
