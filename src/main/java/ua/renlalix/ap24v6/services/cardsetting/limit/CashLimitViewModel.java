/*
 * Saves a card's cash withdrawal limit. A save click with an amount starts a cash-limit request
 * for the current card and period. The request's String result, together with the amount that was
 * saved, is passed on to the base view model's confirmation step.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ua.renlalix.ap24v6.services.cardsetting.model.LimitPeriod;
import ua.renlalix.ap24v6.services.cardsetting.CardSettingsRequests;
import ua.renlalix.ap24v6.services.cardsetting.model.CardLimit;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.BaseLimitViewModel;
import ua.renlalix.core.utils.DimensionUtils;

public final class CashLimitViewModel extends BaseLimitViewModel {

    public CashLimitViewModel(@NotNull CardLimit limit) {
        super(limit);
    }

    /**
     * A null amount means nothing was entered, so no request is started. Otherwise the amount is
     * sent as a string, through DimensionUtils.orZero, along with the card id and the chosen
     * period.
     */
    public final void onSaveCashLimitClick(@Nullable Double limit, @NotNull LimitPeriod period) {
        if (limit == null) return;

        startRequest(CardSettingsRequests.LimitRequestFactory.createCashLimitRequest(getCard().getId(), String.valueOf(DimensionUtils.orZero(limit)), period), new SaveCashLimitAction(limit));
    }

    /**
     * This is the callback given to startRequest. It keeps the amount from the click that created
     * it, so each request is confirmed with its own value.
     */
    final class SaveCashLimitAction extends Lambda<Unit> implements Function1<String, Unit> {
        final Double amount;

        SaveCashLimitAction(Double amount) {
            super(1);
            this.amount = amount;
        }

        @Override
        public Unit invoke(String str) {
            confirm(str);
            return Unit.INSTANCE;
        }

        /**
         * The incoming string is passed to startConfirm unchanged. The third argument is null.
         */
        public final void confirm(@NotNull String it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            startConfirm(it, this.amount, null);
        }
    }
}
