/*
 * Callback run with the loaded achievements response; it routes to the registration screen or to
 * the achievements list through the helper's router.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation;

import kotlin.Unit;
import kotlin.x.d.k_2;

import lib.core.data.prefs.UserPreferences;

import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.models.AchievementResponseBean;
import ua.renlalix.core.navigation.NavigationHelper;

final class RegistrationOrDetailWithRequestAction extends kotlin.x.d.l_2 implements kotlin.x.c.l_2 {
    final NavigationHelper $helper;

    RegistrationOrDetailWithRequestAction(NavigationHelper navigationHelper) {
        super(1);
        this.$helper = navigationHelper;
    }

    @Override
    public Object invoke(Object obj) {
        // Generic entry point: it casts the argument to the response bean, delegates to the typed
        // invoke and returns Unit.
        invoke((AchievementResponseBean) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(AchievementResponseBean achievementResponseBean) {
        k_2.b(achievementResponseBean, "it");
        // Unregistered users with status "a" go to registration when it is available
        if (k_2.a((Object) achievementResponseBean.getRegistered(), (Object) false) && k_2.a((Object) achievementResponseBean.getStatus(), (Object) "a") && UserPreferences.Companion.isRegistrationAvailable()) {
            this.$helper.getRouter().navigateTo(new Achievements(null, false, 3, null).forRegistration(achievementResponseBean));
        } else {
            // The list opens with the loaded bean and isCloseable false (mask 2), so its toolbar
            // keeps the back arrow rather than the close icon.
            this.$helper.getRouter().navigateTo(new Achievements(achievementResponseBean, false, 2, null));
        }
    }
}
