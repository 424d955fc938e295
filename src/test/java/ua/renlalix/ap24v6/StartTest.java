package ua.renlalix.ap24v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24v6.main.P24FlutterFragment;

/** The app starts as Android starts it: the manifest's App, then the launcher activity with its Flutter fragment. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityShowsItsFragment() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertNotNull(ua.renlalix.ap24.beta.ApplicationP24.getInstance());

        Activity activity = BankSession.startApp(app).get();
        assertEquals("ua.renlalix.ap24v6.main.FlutterMainActivity", activity.getClass().getName());

        Fragment shown = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof P24FlutterFragment && fragment.isResumed() && fragment.getView() != null) {
                shown = fragment;
            }
        }
        assertNotNull("P24FlutterFragment shown", shown);
        assertNotNull(((P24FlutterFragment) shown).getFlutterEngine());

        // The Flutter side's call of a host method is answered on the host-method channel.
        assertNotNull("channel_p24f/method answers", BankSession.hostCall("getUserAgentMob", null));
    }
}
