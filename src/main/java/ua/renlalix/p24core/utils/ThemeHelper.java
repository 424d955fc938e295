package ua.renlalix.p24core.utils;

import android.app.Activity;
import android.content.Context;

import ua.renlalix.core.base.CoreApplication;

/**
 * The app theme, as the older screens ask for it (through AppThemeManager).
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void applyTheme(Context context) {
        AppThemeManager.INSTANCE.applyTheme(context);
    }

    /** The app theme on [activity], before its views are made. */
    public static void setup(Activity activity) {
        applyTheme(activity);
    }

    /** The style of the app theme. */
    public static int getThemeResId() {
        return AppThemeManager.INSTANCE.getThemeResId(CoreApplication.getInstance());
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
