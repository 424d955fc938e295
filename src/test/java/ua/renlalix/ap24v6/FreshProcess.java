package ua.renlalix.ap24v6;

import android.content.ContextWrapper;
import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import ua.renlalix.auth.AuthApplication;
import ua.renlalix.core.base.CoreApplication;

/**
 * Each test's App starts as in a new process: Robolectric makes a new App for each test in one process, where a
 * device makes one a process. The core's and the auth module's shared application parts take the App as their base
 * once, so they are unbound before the next App is made; the earlier App's scheduled work ends and its WorkManager goes. The process trusts
 * the bank's server stand-in from its start.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field base = ContextWrapper.class.getDeclaredField("mBase");
            base.setAccessible(true);
            base.set(AuthApplication.getInstance(), null);
            base.set(CoreApplication.getInstance(), null);
            // The work the earlier test's App left scheduled (a payment check that waits 2 s, with the network of
            // that test, whose stand-in then refuses this test's session and so ends it) ends with its process.
            io.reactivex.schedulers.Schedulers.shutdown();
            io.reactivex.schedulers.Schedulers.start();
            TestServer.trustStandIn();
            // WorkManager is made once a process (androidx.startup's provider): the next App makes its own.
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field workManager = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(name);
                workManager.setAccessible(true);
                workManager.set(null, null);
            }
            // So is androidx.startup's record of the components it has started (WorkManager's among them).
            Field startup = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
