/*
 * Backs the wrong-INN screen: `changeUser` starts the repository's change-user request through the
 * base request helper and passes a callback that resets `FeatureFlags`.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ua.renlalix.ap24v6.flags.FeatureFlags;
import ua.renlalix.ap24v6.repositories.ExchangeRepository;
import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class EdsWrongInnViewModel extends BaseP24ViewModel {
    public EdsWrongInnViewModel() {
        super(false);
    }

    public final void changeUser() {
        startRequest(ExchangeRepository.Companion.getInstance().changeUser(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                FeatureFlags.reset(FeatureFlags.INSTANCE, null, 1, null);
                return Unit.INSTANCE;
            }
        });
    }
}
