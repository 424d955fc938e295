package ua.renlalix.ap24v6.user

import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.p24core.sessiondata.SessionPrefs
import ua.renlalix.p24core.sessiondata.SessionStateStore

/** The signed-in user as the screens ask about it: contacts and whether the session is authorized. */
object UserSession {

    @JvmStatic
    fun getPhone(): String = SessionData.phone

    @JvmStatic
    fun getEmail(): String = SessionPrefs.sessionPrefs.getString("email", "") ?: ""

    /** Any auth level but NO_AUTH. */
    @JvmStatic
    fun isAuthorized(): Boolean = SessionStateStore.get().isAuthorized()
}
