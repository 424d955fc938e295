/*
 * Table that maps each InstallStatus ordinal to a case number for switching on the enum; any slot
 * left unassigned stays 0.
 */
package ua.renlalix.ap24v6.services.ext_auth;

public abstract class InstallStatusSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[InstallStatus.values().length];
        // Each assignment sits in its own try, so a constant missing at run time leaves its slot
        // at 0 rather than failing class initialisation.
        try {
            iArr[InstallStatus.NOT_INSTALLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[InstallStatus.INSTALLED_NOT_VALID.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[InstallStatus.INSTALLED.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[InstallStatus.INSTALLED_OLD_VERSION.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        // With ordinals 0 to 3 the table reads [1, 2, 4, 3]; INSTALLED_OLD_VERSION, ordinal 2,
        // maps to 4.
        $EnumSwitchMapping$0 = iArr;
    }
}
