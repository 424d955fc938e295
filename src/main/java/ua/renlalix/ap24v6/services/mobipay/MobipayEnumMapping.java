/*
 * Fills an int table indexed by TemplateType ordinal once, when the class loads, giving six
 * template types the numbers 1 to 6.
 */
package ua.renlalix.ap24v6.services.mobipay;

import ua.renlalix.ap24v6.services.templates.TemplateType;

public abstract class MobipayEnumMapping {
    // Switch indexes of TemplateType constants
    public static final int[] paymentTypeIndex;

    static {
        int[] mapping = new int[TemplateType.values().length];
        // Each assignment has its own NoSuchFieldError catch, so a constant missing at run time
        // leaves its slot at 0 without stopping the rest. Unlisted types also read 0, while
        // paymentTypeIndex[IBAN.ordinal()] is 4.
        try {
            mapping[TemplateType.P2P.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.MOBIPAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.CARD_REPL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.IBAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.FROM_ENVELOPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemplateType.TO_ENVELOPE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        paymentTypeIndex = mapping;
    }
}
