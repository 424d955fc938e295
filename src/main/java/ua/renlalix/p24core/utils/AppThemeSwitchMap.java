/*
 * Builds, once at class load, a table that maps each AppTheme ordinal to a fixed case number from
 * 1 to 4, for switches over AppTheme.
 */
package ua.renlalix.p24core.utils;

public abstract class AppThemeSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the current constant count. Each try ignores NoSuchFieldError, so a missing
        // constant leaves its slot at 0.
        int[] mapping = new int[AppTheme.values().length];
        try {
            mapping[AppTheme.P24JuniorLight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppTheme.P24Light.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppTheme.P24Dark.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AppTheme.System.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }

}
