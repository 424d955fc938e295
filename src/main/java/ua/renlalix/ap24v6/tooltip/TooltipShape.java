/*
 * Tooltip shapes, each carrying a fixed maxScale: 1.25 for CIRCLE and 1.1 for RECT. getEntries
 * returns the entry list that is built once.
 */
package ua.renlalix.ap24v6.tooltip;

import kotlin.enums.EnumEntriesKt;

public enum TooltipShape {
    CIRCLE(1.25F),
    RECT(1.1F);

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float maxScale;

    TooltipShape(final float maxScale) {
        this.maxScale = maxScale;
    }

    public final float getMaxScale() {
        return maxScale;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
