/*
 * Holds session timing in the private "settings_preferences" store and drives the session state.
 * isSessionActive adds the TTL in minutes to the last login time and compares the sum with the
 * clock. checkSessionExpiry first requires a DI module that provides CardsSyncBase, then marks any
 * authenticated state as expired. Object initialisation reads CoreApplication, so the application
 * must exist before first access.
 */
package ua.renlalix.p24core.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.dependencyError
import ua.renlalix.core.utils.storage.IntPrefDelegate
import ua.renlalix.core.utils.storage.LongPrefDelegate
import ua.renlalix.p24core.cards.repositories.CardsSyncBase
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionMarker
import ua.renlalix.p24core.sessiondata.SessionStateStore

object SessionSettings : SessionActivity {

    val instance: SessionMarker = SessionDataProvider.getInstance()

    /** These settings, as the screens name them. */
    @JvmField
    val Instance: SessionSettings = this

    private val sharedPreferences: SharedPreferences =
        CoreApplication.getInstance().applicationContext.getSharedPreferences(
            "settings_preferences",
            Context.MODE_PRIVATE
        )


    /**
     * Session lifetime in minutes, 20 unless a value is stored.
     */
    var sessionTtl: Int by IntPrefDelegate(sharedPreferences, "sessionTtl", 20)
    var lastLoginTime: Long by LongPrefDelegate(sharedPreferences, "lastLoginTime")


    fun checkSessionExpiry() {
        // Resolve the cards repository module from DI; fails if it is not registered
        val typeHolder = TypeHolder(CardsSyncBase::class, null)
        val module = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(CardsSyncBase::class.java)
        lazy { module.get(typeHolder) }
        // Every state other than NO_AUTH becomes EXPIRED; isSessionActive is not consulted here.
        if ((SessionDataProvider.getInstance() as SessionStateStore).state != AuthLevel.NO_AUTH) {
            (SessionDataProvider.getInstance() as SessionStateStore).state = AuthLevel.EXPIRED
        }
    }

    fun observeSessionChanges() {
        (instance as SessionStateStore).stateLive.observeForever { }

    }


    override fun isSessionActive(): Boolean {
        // With a TTL of 20, the session is active until 1,200,000 ms after lastLoginTime,
        // excluding that exact instant.
        return (lastLoginTime + TimeUnit.MINUTES.toMillis(sessionTtl.toLong())) > System.currentTimeMillis()
    }

}
