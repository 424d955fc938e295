/*
 * Holds a list of card wrappers together with a position index that starts at 0.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.p24core.cards.models.CardModelWrapper;

public final class CreditLimitIterator {
    public final ArrayList<CardModelWrapper> items;
    public int position;

    public CreditLimitIterator(List<CardModelWrapper> arrayList) {
        // The list is copied into a new ArrayList, so later changes to the caller's list leave
        // items unchanged.
        this.items = new ArrayList<>(arrayList);
        this.position = 0;
    }
}
