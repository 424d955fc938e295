/*
 * A view model with no state or behaviour of its own, built by passing false to its base.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.statements.restrictedcard;

import ua.renlalix.p24core.activity.BaseP24ViewModel;

public final class CardRestrictedViewModel extends BaseP24ViewModel {

    public CardRestrictedViewModel() {
        super(false);
    }
}
