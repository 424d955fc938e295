/*
 * A navigation action that, when run with a helper, loads the achievements response from the
 * exchange repository and passes it to RegistrationOrDetailWithRequestAction, which picks the
 * screen.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation;

import kotlin.x.d.k_2;

import ua.renlalix.ap24v6.repositories.RepositoryProvider;
import ua.renlalix.core.navigation.NavigationAction;
import ua.renlalix.core.navigation.NavigationHelper;

public final class RegistrationOrDetailWithRequest extends NavigationAction {
    RegistrationOrDetailWithRequest() {
        super(null, null, 3, null);
    }

    @Override
    public void action(NavigationHelper navigationHelper) {
        k_2.b(navigationHelper, "helper");
        navigationHelper.load(RepositoryProvider.ExchangeRepository.get().loadAchievements(), new RegistrationOrDetailWithRequestAction(navigationHelper));
    }
}
