package ua.renlalix.p24core.utils;

import android.content.Context;

/**
 * The app theme, as the older screens ask for it (through AppThemeManager).
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void applyTheme(Context context) {
        AppThemeManager.INSTANCE.applyTheme(context);
    }

    public static final class ThemeManager {
        private ThemeManager() {
        }

        public static AppTheme getCurrentTheme() {
            return AppThemeManager.INSTANCE.getSavedTheme();
        }

        public static void applyTheme(Context context) {
            AppThemeManager.INSTANCE.applyTheme(context);
        }
    }

    /** The themes under the names the older screens compare with. */
    public static final class ThemeMode {
        public static final AppTheme P24Light = AppTheme.P24Light;
        public static final AppTheme P24Dark = AppTheme.P24Dark;
        public static final AppTheme P24JuniorLight = AppTheme.P24JuniorLight;
        public static final AppTheme System = AppTheme.System;

        private ThemeMode() {
        }
    }
}
