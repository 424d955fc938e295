/*
 * Fills an array indexed by TemplateType ordinal once, at class load: P2P gives 1, MOBIPAY gives
 * 2, and the other fourteen constants read 0.
 */
package ua.renlalix.ap24v6.services.templates;

// Ordinal lookup table for switches over TemplateType
public abstract class TemplateTypeEnumMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] templateTypes = new int[TemplateType.values().length];
        try {
            templateTypes[TemplateType.P2P.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            templateTypes[TemplateType.MOBIPAY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = templateTypes;
    }
}
