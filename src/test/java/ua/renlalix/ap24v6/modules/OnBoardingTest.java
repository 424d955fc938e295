package ua.renlalix.ap24v6.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import dynamic.components.elements.button.ButtonComponentViewImpl;
import lib.common.data.prefs.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.BankSession;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.services.onboarding.OnBoardingActivity;
import ua.renlalix.ap24v6.services.permissions.RequiredPermissionsActivity;

/** Onboarding on a first start: its pages with their animations, Next to the end or Skip, and shown only once. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    private static OnBoardingActivity open() throws Exception {
        lib.base.data.prefs.AppPreferences.INSTANCE.setOnBoardingShown(false);
        OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        LottieAnimationView animation = screen.findViewById(R.id.animationView);
        BankSession.await("the first animation", () -> animation.getComposition() != null);
        assertSame(animation(screen, "hands"), animation.getComposition());
        return screen;
    }

    /** The composition of an onboarding animation as the loader caches it. */
    private static Object animation(Context context, String name) {
        return LottieCompositionFactory.fromAssetSync(context, "on_boarding/" + name + ".zip").getValue();
    }

    /** The screen left for the permissions screen, with the flag that keeps onboarding from showing again. */
    private static void assertLeftForGood(OnBoardingActivity screen) {
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RequiredPermissionsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPreferences.INSTANCE.isOnboardingShown());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(OnBoardingActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void nextStepsThroughThePagesToStart() throws Exception {
        OnBoardingActivity screen = open();
        ViewPager pages = screen.findViewById(R.id.vpItems);
        ButtonComponentViewImpl next = screen.findViewById(R.id.bNext);
        assertEquals(6, pages.getAdapter().getCount());
        assertTrue(BankSession.texts(pages).contains(screen.getString(R.string.open_to_everyone)));

        BankSession.tap(next.getButton());
        assertEquals(1, pages.getCurrentItem());
        assertEquals(screen.getString(R.string.go_ahead), next.getStateValue());
        for (int i = 2; i < 6; i++) {
            BankSession.tap(next.getButton());
        }
        assertEquals(5, pages.getCurrentItem());
        LottieAnimationView animation = screen.findViewById(R.id.animationView);
        Object last = animation(screen, "insurance");
        BankSession.await("the last page's animation", () -> animation.getComposition() == last);
        assertEquals(screen.getString(R.string.start), next.getStateValue());
        assertEquals(View.GONE, screen.findViewById(R.id.tvSkip).getVisibility());
        assertFalse(AppPreferences.INSTANCE.isOnboardingShown());

        BankSession.tap(next.getButton());
        assertLeftForGood(screen);
    }

    @Test
    public void backLeavesItForTheNextStartAndSkipEndsIt() throws Exception {
        OnBoardingActivity first = open();
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(AppPreferences.INSTANCE.isOnboardingShown());

        OnBoardingActivity again = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        BankSession.tap(again.findViewById(R.id.tvSkip));
        assertLeftForGood(again);
    }
}
