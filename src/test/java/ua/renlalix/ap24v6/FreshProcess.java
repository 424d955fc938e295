package ua.renlalix.ap24v6;

import android.content.ContextWrapper;
import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import ua.renlalix.auth.AuthApplication;

/**
 * Each test's App starts as in a new process: Robolectric makes a new App for each test in one process, where a
 * device makes one a process. The auth module's one shared application part takes the App as its base once, so it
 * is unbound before the next App is made.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field base = ContextWrapper.class.getDeclaredField("mBase");
            base.setAccessible(true);
            base.set(AuthApplication.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
