package ua.renlalix.ap24v6.sessiondata

import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.core.utils.storage.IntPrefDelegate
import ua.renlalix.core.utils.storage.StringPrefDelegate
import ua.renlalix.p24core.sessiondata.SessionPrefs

/**
 * App-wide values kept in the session preferences, under the keys ChannelPrefs and SessionData
 * read them by.
 */
object AppSessionData {
    private val prefs = SessionPrefs.sessionPrefs
    private val notificationSettings = NotificationSettings()

    /** The version of the notification channel set last created. */
    var channelsVersion: Int by IntPrefDelegate(prefs, "notificationChannelVersionInt")

    fun notificationSettings(): NotificationSettings = notificationSettings

    /** The ids of the notification channels and whether their importance was reported. */
    class NotificationSettings {
        var mastercardChannelId: String by StringPrefDelegate(prefs, "mcChannelId")
        var visaChannelId: String by StringPrefDelegate(prefs, "visaChannelId")
        var defaultChannelId: String by StringPrefDelegate(prefs, "defaultChannelId")
        var envelopeChannelId: String by StringPrefDelegate(prefs, "envelopeChannelId")
        var channelImportanceReported: Boolean by BooleanPrefDelegate(prefs, "notificationImportanceSent")
    }
}
