package ua.renlalix.ap24v6.settings

import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.utils.storage.StringPrefDelegate
import ua.renlalix.p24core.sessiondata.SessionPrefs

/**
 * The user's profile photo and the user data read with it, kept in the session preferences under
 * the keys SessionData writes.
 */
object AvatarSettings {
    private val prefs = SessionPrefs.sessionPrefs

    /** The photo URL last shown; empty when nothing is cached yet. */
    @JvmStatic var loadedUrl: String by StringPrefDelegate(prefs, "avatarLoadedUrl")

    /** The photo URL the server gave for the user; empty when the user has none. */
    @JvmStatic var photoUrl: String by StringPrefDelegate(prefs, "img")

    @JvmStatic val userId: String get() = prefs.getString("ekbId", "") ?: ""

    /** The cached photo is stored under the URL it was loaded from. */
    @JvmStatic val cacheKey: String get() = loadedUrl

    @JvmStatic fun avatarUrl(): String = photoUrl

    @JvmStatic fun setAvatarUrl(url: String) {
        photoUrl = url
        loadedUrl = ""
    }

    /** Another user signs in: the session is dropped but the auth state stays for the new login. */
    @JvmStatic fun changeUser() {
        loadedUrl = ""
        SessionData.clearSessionData(false)
    }

    /** Logout: the session and the auth state are dropped. */
    @JvmStatic fun clear() {
        loadedUrl = ""
        SessionData.clearSessionData(true)
    }

    /** The user data the Flutter side asks for. */
    object FeatureFlags {
        private fun read(key: String): String = prefs.getString(key, "") ?: ""

        @JvmStatic fun getSid(): String = SessionData.sid
        @JvmStatic fun getAccessToken(): String = SessionData.accessToken
        @JvmStatic fun getPublicSid(): String = SessionData.publicSid
        @JvmStatic fun getPublicToken(): String = SessionData.publicToken
        @JvmStatic fun getPhone(): String = SessionData.phone
        @JvmStatic fun getEkbId(): String = read("ekbId")
        @JvmStatic fun getEmail(): String = read("email")
        @JvmStatic fun getUserSurname(): String = read("userSurname")
        @JvmStatic fun getUserName(): String = read("userName")
        @JvmStatic fun getUserPatronymic(): String = read("userPatronymic")
        @JvmStatic fun getLegalPersonName(): String = read("legalPersonName")
    }
}
