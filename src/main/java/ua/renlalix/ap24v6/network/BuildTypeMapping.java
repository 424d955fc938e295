/*
 * Turns a BuildType ordinal into a 1-based case number: RELEASE at 0 gives 1 and DEV at 1 gives 2;
 * slots left unset stay 0.
 */
package ua.renlalix.ap24v6.network;

public abstract class BuildTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[BuildType.values().length];
        try {
            mapping[BuildType.RELEASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BuildType.DEV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
