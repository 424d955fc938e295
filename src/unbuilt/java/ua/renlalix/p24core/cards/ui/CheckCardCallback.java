/*
 * Routes one argument to one of three static CheckCardViewModel methods by kind: 0 filters a
 * single CardModel, 1 maps a card list, and any other kind handles an initialisation error. The
 * argument is cast to match, so a wrong type throws ClassCastException.
 */
package ua.renlalix.p24core.cards.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ua.renlalix.p24core.cards.models.CardModel;

public final class CheckCardCallback implements Function1 {
    public final int kind;
    public final CheckCardViewModel model;

    public CheckCardCallback(CheckCardViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return CheckCardViewModel.filterCard(model, (CardModel) p0);
            case 1:
                return CheckCardViewModel.mapCards(model, (List) p0);
            default:
                return CheckCardViewModel.handleInitError(model, (Throwable) p0);
        }
    }
}
