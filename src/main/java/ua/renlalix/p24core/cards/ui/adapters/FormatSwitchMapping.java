/*
 * Table from ordinal to switch label for a switch on CardDisplayFormat: FULL maps to 1, SHORT to
 * 2, and NON keeps 0.
 */
package ua.renlalix.p24core.cards.ui.adapters;

public abstract class FormatSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CardDisplayFormat.values().length];
        // A constant missing at runtime leaves its slot at 0 instead of failing class
        // initialisation.
        try {
            mapping[CardDisplayFormat.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[CardDisplayFormat.SHORT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
