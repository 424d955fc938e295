/*
 * Captures AppConfigBean as a reflective Type for parsing app-config responses.
 */
package ua.renlalix.ap24v6.repositories;

import com.google.gson.reflect.TypeToken;

import ua.renlalix.ap24v6.services.userinfo.AppConfigBean;

public final class AppConfigType extends TypeToken<AppConfigBean> {
}
