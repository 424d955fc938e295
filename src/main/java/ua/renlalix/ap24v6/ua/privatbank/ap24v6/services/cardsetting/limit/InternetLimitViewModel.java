/*
 * Internet limit screen model: setLimit builds an internet limit request for the current card and
 * sends it. It then passes the reference string the request returns to startConfirm, along with
 * the same amount and dcc flag.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.services.cardsetting.model.LimitPeriod;
import ua.renlalix.ap24v6.services.cardsetting.CardSettingsRequests;
import ua.renlalix.ap24v6.services.cardsetting.model.CardLimit;

public final class InternetLimitViewModel extends BaseLimitViewModel {
    public InternetLimitViewModel(CardLimit limit) {
        super(limit);
    }

    public final void setLimit(Double amount, LimitPeriod periodEnum, boolean dcc) {
        // The amount is truncated, not rounded: 1500.75 becomes 1500. A null amount selects the
        // request built from only the card id and dcc. getCard() must be non-null, so the card
        // must have been set first.
        startRequest(amount != null ? CardSettingsRequests.LimitRequestFactory.createInternetLimitRequest(getCard().getId(), (int) amount.doubleValue(), periodEnum, dcc, getCard().getCurrency()) : CardSettingsRequests.LimitRequestFactory.createInternetLimitRequest(getCard().getId(), dcc), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                // The response string becomes the confirmation reference; an empty string skips
                // confirmation.
                InternetLimitViewModel.this.startConfirm(it, amount, Boolean.valueOf(dcc));
                return Unit.INSTANCE;
            }
        });
    }
}
