/*
 * Answers theme questions for the confirm module by asking AppThemeManager on each call, so the
 * answers follow theme changes without caching.
 */
package ua.renlalix.ap24v6.dependencies;

import ua.renlalix.confirmcore.shared.AppThemeInfo;
import ua.renlalix.p24core.utils.AppTheme;
import ua.renlalix.p24core.utils.AppThemeManager;

public final class AppThemeInfoImpl implements AppThemeInfo {
    @Override // ua.renlalix.confirmcore.shared.AppThemeInfo
    public final boolean isDarkTheme() {
        return AppThemeManager.INSTANCE.isDarkTheme();
    }

    @Override // ua.renlalix.confirmcore.shared.AppThemeInfo
    public final boolean isJuniorTheme() {
        // Junior means exactly the saved P24JuniorLight theme; any other saved theme gives false.
        return AppThemeManager.INSTANCE.getSavedTheme() == AppTheme.P24JuniorLight;
    }
}
