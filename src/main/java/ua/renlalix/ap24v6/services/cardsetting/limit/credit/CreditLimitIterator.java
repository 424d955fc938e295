package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import java.util.ArrayList;

/**
 * Holds the list together with a mutable cursor that starts at index 0.
 */
public final class CreditLimitIterator {
    public final ArrayList items;
    public int position;

    public CreditLimitIterator(ArrayList arrayList) {
        this.items = arrayList;
        this.position = 0;
    }
}
