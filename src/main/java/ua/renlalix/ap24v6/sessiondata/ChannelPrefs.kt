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
     * Read-only here: every access reads through the delegate from session preferences under its
     * key.
     */
    val channelsToken by StringPrefDelegate(preferences, "channelsToken")
    val channelsUserId by StringPrefDelegate(preferences, "channelsUserId")
    val mcChannelId by StringPrefDelegate(preferences, "mcChannelId")
    val visaChannelId by StringPrefDelegate(preferences, "visaChannelId")
    val defaultChannelId by StringPrefDelegate(preferences, "defaultChannelId")
    val envelopeChannelId by StringPrefDelegate(preferences, "envelopeChannelId")
    val isOperatorCompaniesExist by BooleanPrefDelegate(preferences, "isOperatorCompaniesExist")
    val notificationImportanceSent by BooleanPrefDelegate(preferences, "notificationImportanceSent")
}
