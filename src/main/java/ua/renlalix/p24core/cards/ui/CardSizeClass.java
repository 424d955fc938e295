package ua.renlalix.p24core.cards.ui;

import kotlin.enums.EnumEntriesKt;

/** The size class of the cards for the screen width, as the pager names it. */
public enum CardSizeClass {
    DEFAULT,
    MEDIUM,
    LARGE;

    /**
     * Computed once at class load from values(), so getEntries() returns the same object each
     * call.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Has no members. CardSizeClass keeps one instance as its Companion field.
     */
    public static final CardSizeCompanion Companion = new CardSizeCompanion();
}
