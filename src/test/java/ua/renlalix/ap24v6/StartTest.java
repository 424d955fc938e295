package ua.renlalix.ap24v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

    @Test
    public void launcherActivityShowsItsFragment() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertNotNull(ua.renlalix.ap24.beta.ApplicationP24.getInstance());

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
        assertNotNull(((P24FlutterFragment) shown).getFlutterEngine());
    }
}
