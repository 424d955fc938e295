package ua.renlalix.ap24v6.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment;
import ua.renlalix.ap24v6.services.onboarding.OnBoardingActivity;

/** The app's main screen (MainActivity): what it opens first. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** No client is signed in on this device (the session state is kept for the process). */
    @Before
    public void signedOut() {
        ua.renlalix.p24core.sessiondata.SessionDataProvider.getInstance()
                .setState(ua.renlalix.p24core.sessiondata.AuthLevel.NO_AUTH);
    }

    @Test
    public void firstStartOpensOnboardingAndMainNavigation() {
        lib.base.data.prefs.AppPreferences.INSTANCE.setOnBoardingShown(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        assertNotNull(shown);
        assertEquals(MainNavigationFragment.class, shown.getClass());
    }
}
