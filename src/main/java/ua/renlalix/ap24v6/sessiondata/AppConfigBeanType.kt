/*
 * Captures AppConfigBean as a Gson type token, so Gson receives its full type despite erasure.
 */
package ua.renlalix.ap24v6.sessiondata

import com.google.gson.reflect.TypeToken
import ua.renlalix.p24core.sessiondata.AppConfigBean

class AppConfigBeanType : TypeToken<AppConfigBean>() {
}
