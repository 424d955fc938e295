/*
 * Maps ActualizationState ordinals to small switch keys: finalRejected to 1, finalOk to 2, and
 * every other state to 0.
 */
package ua.renlalix.ap24v6.actualization;

public abstract class ResultStateMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ActualizationState.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is swallowed and that slot
        // stays 0.
        try {
            mapping[ActualizationState.finalRejected.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ActualizationState.finalOk.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
