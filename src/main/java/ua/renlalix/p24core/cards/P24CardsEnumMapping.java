/*
 * Builds two lookup tables, indexed by enum ordinal, that turn display format and visibility mode
 * constants into case numbers starting at 1.
 */
package ua.renlalix.p24core.cards;

import dynamic.components.basecomponent.VisibilityMode;

import ua.renlalix.p24core.cards.ui.adapters.CardDisplayFormat;

public abstract class P24CardsEnumMapping {
    public static final int[] displayModeMapping;
    public static final int[] visibilityModeMapping;

    static {
        // Sized from values() so every constant has a slot; unlisted constants keep 0, while
        // FULL's ordinal slot, for example, holds 2.
        int[] is = new int[CardDisplayFormat.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time
        // (NoSuchFieldError) skips only its own entry and the rest of the table still fills.
        try {
            is[CardDisplayFormat.NON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardDisplayFormat.FULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CardDisplayFormat.SHORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        displayModeMapping = is;
        int[] is1 = new int[VisibilityMode.values().length];
        try {
            is1[VisibilityMode.gone.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[VisibilityMode.invisible.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[VisibilityMode.visible.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        visibilityModeMapping = is1;
    }
}
