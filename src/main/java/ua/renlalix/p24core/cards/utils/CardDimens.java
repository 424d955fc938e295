/*
 * Converts fixed dp sizes to pixels once, when the class loads, and keeps the results as static
 * constants.
 */
package ua.renlalix.p24core.cards.utils;

import ua.renlalix.core.utils.ExtentionsKt;

public abstract class CardDimens {

    /** 16 dp в px. */
    public static final int paddingPx;

    /** 348 dp в px. */
    public static final int cardWidthPx;

    static {
        ExtentionsKt.getDpToPx(8);
        paddingPx = ExtentionsKt.getDpToPx(16);
        cardWidthPx = ExtentionsKt.getDpToPx(348);
    }
}
