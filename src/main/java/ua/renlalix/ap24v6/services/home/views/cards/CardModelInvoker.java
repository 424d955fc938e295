/*
 * Wraps an ActionDispatcher and a CardModel as a one-argument Kotlin function. Invoke ignores its
 * argument, hands the stored card model to the dispatcher and returns Unit.
 */
package ua.renlalix.ap24v6.services.home.views.cards;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher;
import ua.renlalix.p24core.cards.models.CardModel;

public final class CardModelInvoker implements Function1 {
    public final int variant;
    public final ActionDispatcher handler;
    public final CardModel cardModel;

    public CardModelInvoker(ActionDispatcher dispatcher, CardModel cardModel, int variant) {
        this.variant = variant;
        this.handler = dispatcher;
        this.cardModel = cardModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        CardModel cardModel = this.cardModel;
        ActionDispatcher handler = this.handler;
        // Both branches do the same thing, so the variant has no effect on the outcome. Every path
        // needs a non-null handler, and obj is never read.
        switch (variant) {
            case 0: {
                handler.invoke(cardModel);
                return unit;
            }
            default: {
                handler.invoke(cardModel);
                return unit;
            }
        }
    }
}
