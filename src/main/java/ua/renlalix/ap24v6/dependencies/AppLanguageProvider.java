/*
 * Supplies a language code: mode 0 reads the app's current language from AppLanguageUtil, and any
 * other mode returns the fixed code "uk".
 */
package ua.renlalix.ap24v6.dependencies;

import ua.renlalix.p24core.utils.AppLanguageUtil;

public final class AppLanguageProvider {
    /**
     * Set once in the constructor; it fixes which branch getLanguage takes.
     */
    public final int switching_field;

    public AppLanguageProvider(int i2) {
        this.switching_field = i2;
    }

    public final String getLanguage() {
        switch (this.switching_field) {
            case 0:
                return AppLanguageUtil.INSTANCE.getAppLanguage();
            default:
                return "uk";
        }
    }
}
