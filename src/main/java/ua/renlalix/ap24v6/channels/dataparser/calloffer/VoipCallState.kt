package ua.renlalix.ap24v6.channels.dataparser.calloffer

import android.content.Intent
import androidx.annotation.StringRes

/**
 * The VoIP call as the screens see it; the state itself is kept by [CallOfferNotifications].
 */
object VoipCallState {

    /** Told when the call ends or the task is removed; each new screen replaces it. */
    var callListener: CallEventListener?
        get() = CallOfferNotifications.callListener
        set(value) { CallOfferNotifications.callListener = value }

    val isCallActive: Boolean get() = CallOfferNotifications.callActive

    /** The intent that brings the user back to the call. */
    val callIntent: Intent? get() = CallOfferNotifications.returnToCallIntent

    fun showOngoingCallNotification(returnToCallIntent: Intent, @StringRes title: Int) =
        CallOfferNotifications.startOngoingCallNotification(returnToCallIntent, title)
}
