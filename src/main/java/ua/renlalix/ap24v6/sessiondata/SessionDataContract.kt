package ua.renlalix.ap24v6.sessiondata

import ua.renlalix.p24core.sessiondata.AppConfigBean

/**
 * The session values of the signed-in user, as SessionData keeps them in the session
 * preferences.
 */
interface SessionDataContract {
    var sid: String
    var accessToken: String
    var publicSid: String
    var publicToken: String
    var phone: String
    var isVIP: Boolean
    var existsLinkToLegalPersone: Boolean
    var existsLinkToPhizLegalPersone: Boolean
    var userRole: String
    var expiredDocumentsStatus: String
    var skipCheckingP24Business: Boolean
    var lastCurrencyWidgetUpdateTime: String
    /** Whether the card documents still wait for the user's signature. */
    var documentsPref: Boolean
    /** Whether the user counts as active for in-app review scoring. */
    val isUserAlive: Boolean

    fun clearSessionData(withState: Boolean)
    fun getAppConfig(): AppConfigBean?
}
