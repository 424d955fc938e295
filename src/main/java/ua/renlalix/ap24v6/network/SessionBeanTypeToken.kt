/*
 * Gives Gson the SessionBean type that NetworkAuthManager.startAuth requests.
 */
package ua.renlalix.ap24v6.network

import com.google.gson.reflect.TypeToken
import ua.renlalix.p24core.sessiondata.SessionBean

class SessionBeanTypeToken : TypeToken<SessionBean>()
