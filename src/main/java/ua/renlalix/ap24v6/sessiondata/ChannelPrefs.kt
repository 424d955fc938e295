package ua.renlalix.ap24v6.sessiondata

import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.core.utils.storage.StringPrefDelegate
import ua.renlalix.p24core.sessiondata.SessionPrefs

class ChannelPrefs {
    private val preferences = SessionPrefs.sessionPrefs
    /**
     * Kept only in memory, unlike the delegated properties below, so it is not stored with the
     * session.
     */
    var pendingValue = ""

    /**
     * Every access reads and writes through the delegate in session preferences under its key.
     */
    var channelsToken by StringPrefDelegate(preferences, "channelsToken")
    var channelsUserId by StringPrefDelegate(preferences, "channelsUserId")

    /** The signed-in user's id in the channels service (the author id its messages carry). */
    val userId: String get() = channelsUserId
    var cachedToken by StringPrefDelegate(preferences, "cachedToken")
    var channelsId by StringPrefDelegate(preferences, "channelsId")
    var channelsActive by BooleanPrefDelegate(preferences, "channelsActive")
    val mcChannelId by StringPrefDelegate(preferences, "mcChannelId")
    val visaChannelId by StringPrefDelegate(preferences, "visaChannelId")
    val defaultChannelId by StringPrefDelegate(preferences, "defaultChannelId")
    val envelopeChannelId by StringPrefDelegate(preferences, "envelopeChannelId")
    var isOperatorCompaniesExist by BooleanPrefDelegate(preferences, "isOperatorCompaniesExist")
    val notificationImportanceSent by BooleanPrefDelegate(preferences, "notificationImportanceSent")
}
