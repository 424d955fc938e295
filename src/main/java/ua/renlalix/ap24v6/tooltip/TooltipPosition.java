package ua.renlalix.ap24v6.tooltip;

import com.google.android.gms.internal.mlkit_vision_common.a3;

/**
 * Vertical placement of a tooltip. There are only two values.
 */
public enum TooltipPosition {
    TOP,
    BOTTOM;

    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
