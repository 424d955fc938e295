package ua.renlalix.p24core.cards.ui;

import com.google.android.gms.internal.mlkit_vision_common.a3;

/** The size class of the cards for the screen width, as the pager names it. */
public enum CardSizeClass {
    DEFAULT,
    MEDIUM,
    LARGE;

    /**
     * Computed once at class load from values(), so getEntries() returns the same object each
     * call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Has no members. CardSizeClass keeps one instance as its Companion field.
     */
    public static final CardSizeCompanion Companion = new CardSizeCompanion();
}
