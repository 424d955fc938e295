/*
 * Builds the navigation targets for the achievements feature. The constructor makes a screen for
 * the achievements list fragment, with an InputModel as its data. The instance methods each return
 * a separate screen for one achievement's detail, the info page or registration, and each screen
 * carries its bean as its data. registrationOrDetailWithRequest returns an action that loads the
 * achievements before it picks a screen. The instance methods do not use the instance's own data,
 * so callers build an instance with mask 3 only to reach them.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation;

import kotlin.x.d.a0;
import kotlin.x.d.g_2;
import kotlin.x.d.k_2;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.AchievementDetailFragment;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.AchievementsFragment;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.info.AchievementInfoFragment;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementInfoBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementResponseBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.registration.AchievementsRegistrationFragment;
import ua.renlalix.core.navigation.NavigationAction;
import ua.renlalix.core.navigation.Screen;

public final class Achievements extends Screen {
    public Achievements(AchievementResponseBean achievementResponseBean, boolean isCloseable) {
        // The list screen's data is an InputModel that wraps the bean and the close flag, and
        // AchievementsFragment expects exactly this type when it reads its input.
        super(a0.a(AchievementsFragment.class), new AchievementsFragment.InputModel(achievementResponseBean, isCloseable), null, null, null, null, 60, null);
    }

    public final Screen forAchievement(AchievementBean achievementBean) {
        k_2.b(achievementBean, "achievementBean");
        return new Screen(a0.a(AchievementDetailFragment.class), achievementBean, null, null, null, null, 60, null);
    }

    public final Screen forInfo(AchievementInfoBean achievementInfoBean) {
        k_2.b(achievementInfoBean, "achievementInfoBean");
        return new Screen(a0.a(AchievementInfoFragment.class), achievementInfoBean, null, null, null, null, 60, null);
    }

    public final Screen forRegistration(AchievementResponseBean achievementResponseBean) {
        k_2.b(achievementResponseBean, "achievementResponseBean");
        return new Screen(a0.a(AchievementsRegistrationFragment.class), achievementResponseBean, null, null, null, null, 60, null);
    }

    /**
     * Returns a new action on each call; the action holds no response, since the response is
     * fetched only when the action runs.
     */
    public final NavigationAction registrationOrDetailWithRequest() {
        return new RegistrationOrDetailWithRequest();
    }

    // Bit 0 of mask defaults the bean to null, bit 1 defaults isCloseable to false
    public Achievements(AchievementResponseBean achievementResponseBean, boolean isCloseable, int mask, g_2 marker) {
        // Example: mask 3 gives Achievements(null, false), and mask 2 keeps the passed bean but
        // forces isCloseable to false, which is how the list is opened after loading.
        this((mask & 1) != 0 ? null : achievementResponseBean, (mask & 2) != 0 ? false : isCloseable);
    }
}
