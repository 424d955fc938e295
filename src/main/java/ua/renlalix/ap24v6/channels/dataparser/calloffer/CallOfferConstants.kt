package ua.renlalix.ap24v6.channels.dataparser.calloffer

import unnamed.StringHelpers

/** The operator withdrew the call offer (push "call reject"): its ringing ends, nothing goes to the server. */
const val ACTION_CALL_REJECTED = "ACTION_CALL_REJECTED"

internal object CallOfferConstants {
    /**
     * Prefixed with this object's package name, so the action is unique to this package.
     */
    val actionCancelCallOffer: String = StringHelpers.concatStrings(javaClass.`package`!!.name, "ACTION_CANCEL_CALL_OFFER_NOTIFICATION")
    val actionHangoutOngoingCall: String = "ACTION_HANGOUT_ONGOING_CALL"
    val vibrationPattern = longArrayOf(500, 1500)
    val chatIdList = listOf("P24_CALL_OFFER_CHAT_ID")

    /**
     * One shared helper instance for all callers.
     */
    val helper = CallOfferIntents
}
