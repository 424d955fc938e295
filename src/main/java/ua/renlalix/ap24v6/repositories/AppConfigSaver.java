/*
 * Stores an app config that was just fetched: the current time becomes the last update time, the
 * current and minimum supported app versions go to AppPreferences, and the session TTL goes to
 * SessionSettings.
 */
package ua.renlalix.ap24v6.repositories;

import io.reactivex.functions.Consumer;

import ua.renlalix.ap24v6.services.userinfo.AppConfigBean;
import ua.renlalix.ap24v6.utils.AppPreferences;
import ua.renlalix.p24core.utils.SessionSettings;

final class AppConfigSaver<T> implements Consumer<AppConfigBean> {
    public static final AppConfigSaver INSTANCE = new AppConfigSaver<>();

    @Override
    public final void accept(AppConfigBean appConfigBean) {
        AppPreferences.INSTANCE.setLastUpdateTime(System.currentTimeMillis());
        AppPreferences.INSTANCE.setCurrentAppVersion(appConfigBean.getCurrentAppVersion());
        AppPreferences.INSTANCE.setMinSupportedAppVersion(appConfigBean.getMinSupportedAppVersion());
        SessionSettings.INSTANCE.setSessionTtl(appConfigBean.getSessionTtl());
    }
}
