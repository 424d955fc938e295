/*
 * Placeholder card item whose g() returns a fixed run of '#' characters; it passes an empty string
 * and the ic_card_new drawable to the d0 constructor.
 */
package ua.renlalix.p24core.cards.ui;

import androidx.core.view.d0;

import ua.renlalix.ap24.R;

public final class CardPlaceholderItem extends d0 {
    public final String placeholderText;

    public CardPlaceholderItem() {
        // The string g() returns is the field set below, not this empty one.
        super("", R.drawable.ic_card_new);
        this.placeholderText = "#####################################################################################################################################################################################################################################################################################################################################################################################################################################################################################################################";
    }

    @Override
    public final String g() {
        return placeholderText;
    }
}
