/*
 * Adds nothing to BaseViewModel beyond passing fixed constructor arguments to it.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.achievements.info;

import ua.renlalix.core.base.BaseViewModel;

public final class AchievementInfoViewModel extends BaseViewModel {

    public AchievementInfoViewModel() {
        super(false, 1, null);
    }
}
