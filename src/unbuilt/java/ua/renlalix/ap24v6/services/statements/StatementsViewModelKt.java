/*
 * Reports whether a card's product equals "KUN". Intrinsics.areEqual returns false for a null
 * product, while a null card throws.
 */
package ua.renlalix.ap24v6.services.statements;

import ua.renlalix.p24core.cards.models.CardModel;

import kotlin.jvm.internal.Intrinsics;

public final class StatementsViewModelKt {
    static final boolean isKunCard(CardModel receiver) {
        return Intrinsics.areEqual((Object)receiver.getProduct(), (Object)"KUN");
    }
}
