package ua.renlalix.ap24v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ContentProvider;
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
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.main.P24FlutterFragment;

/** The app starts as Android starts it: the manifest's App, then the launcher activity with its Flutter fragment. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The activity the launcher opens: the target of the manifest's enabled launcher alias. */
    static Class<? extends Activity> launcherActivity(Context context, Intent launch) throws ClassNotFoundException {
        ActivityInfo info = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        return Class.forName(name).asSubclass(Activity.class);
    }

    /**
     * Starts the manifest's content providers, as Android does when it starts the app's process (Robolectric makes
     * them only when first queried): FirebaseInitProvider starts FirebaseApp there.
     */
    static void startProviders(Context context) throws Exception {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) return;
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    @Test
    public void launcherActivityShowsItsFragment() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertNotNull(ua.renlalix.ap24.beta.ApplicationP24.getInstance());

        startProviders(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Activity activity = Robolectric.buildActivity(launcherActivity(app, launch), launch).setup().get();
        assertEquals("ua.renlalix.ap24v6.main.FlutterMainActivity", activity.getClass().getName());

        Fragment shown = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof P24FlutterFragment && fragment.isResumed() && fragment.getView() != null) {
                shown = fragment;
            }
        }
        assertNotNull("P24FlutterFragment shown", shown);
        FlutterEngine engine = ((P24FlutterFragment) shown).getFlutterEngine();
        assertNotNull(engine);

        // The Flutter side's call of a host method is answered on the host-method channel.
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("operationId", "start-1");
        engine.getDartExecutor().send("channel_p24f/method",
                StandardMessageCodec.INSTANCE.encodeMessage(Arrays.asList("getUserAgentMob", arguments)), reply::set);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("channel_p24f/method answers", reply.get());
    }
}
