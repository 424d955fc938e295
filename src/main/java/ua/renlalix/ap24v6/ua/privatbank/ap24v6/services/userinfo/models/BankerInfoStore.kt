package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.userinfo.models

import com.google.gson.Gson
import ua.renlalix.ap24v6.services.userinfo.models.BankerPreferences

/**
 * Keeps the last banker info received, with the time it was received, in the banker preferences,
 * so the info is asked again at most once a day.
 */
object BankerInfoStore {
    private const val KEY_INFO = "bankerInfo"
    private const val KEY_UPDATE_TIME = "bankerInfoUpdateTime"

    /** When the stored info was received, in ms; 0 when none is stored. */
    val lastUpdateTime: Long
        get() = BankerPreferences.preferences.getLong(KEY_UPDATE_TIME, 0L)

    /** The stored info, or null when none is stored. */
    val info: BankerInfoBean?
        get() = BankerPreferences.preferences.getString(KEY_INFO, null)
            ?.let { Gson().fromJson(it, BankerInfoBean::class.java) }

    fun store(info: BankerInfoBean) {
        BankerPreferences.preferences.edit()
            .putString(KEY_INFO, Gson().toJson(info))
            .putLong(KEY_UPDATE_TIME, System.currentTimeMillis())
            .apply()
    }

}
