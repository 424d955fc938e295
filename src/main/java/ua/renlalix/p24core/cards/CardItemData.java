/*
 * Serializable pair of title and subtitle strings describing one card item.
 */
package ua.renlalix.p24core.cards;

import java.io.Serializable;

public final class CardItemData implements Serializable {
    public final String title;
    public final String subtitle;

    public CardItemData(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
