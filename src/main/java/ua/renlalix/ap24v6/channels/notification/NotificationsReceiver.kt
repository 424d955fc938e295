/*
 * Reacts to broadcast intents about notifications and call offers, choosing the work by intent
 * action. A notification-cancel intent flagged "notification" drops the notification's model, its
 * active entry and the system notification, then passes the holder to cancelOrphanSummary. A
 * call-offer cancel stops the offer notification and sends a remote cancel. That cancel uses the
 * serialized call-offer bean when the intent carries one, and otherwise the SIP call's callId.
 * goAsync keeps the broadcast pending until that RxJava request ends on the main thread. The
 * rejected and hang-up actions end ringing or the ongoing call locally.
 */
package ua.renlalix.ap24v6.channels.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.google.android.gms.internal.mlkit_vision_text_common.U

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import ua.renlalix.ap24v6.SwitchConsumer
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.dataparser.calloffer.ACTION_CALL_REJECTED
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferConstants
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferDataBean
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferIntents
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferNotifications
import ua.renlalix.ap24v6.channels.dataparser.calloffer.IncomingSipCallData
import ua.renlalix.ap24v6.channels.dataparser.calloffer.PendingResultFinisher
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.core.utils.isTiramisu
import unnamed.LambdaDispatcher

open class NotificationsReceiver : BroadcastReceiver() {

    final override fun onReceive(
        context: Context,
        intent: Intent
    ) {

        if (TextUtils.equals(intent.action, NotificationHelper.cancelNotificationAction)) {
            ChannelManager.getNotificationManager()
                .run {
                    // Without this flag the intent does nothing, and the else branch is not
                    // reached either.
                    if (intent.getBooleanExtra("notification", false)) {
                        // A missing id yields -1, which is still passed to removeNotificationModel
                        // and the lookup.
                        val notificationId = intent.getIntExtra("notification_id", -1)
                        removeNotificationModel(notificationId)
                        val holder = activeNotifications.get(notificationId)
                        if (holder != null) {
                            activeNotifications.remove(notificationId)
                            notificationManager?.cancel(notificationId)

                        }
                        // This runs even when no active holder was found, so cancelOrphanSummary
                        // may receive null.
                        cancelOrphanSummary(holder)
                        return
                    }
                }
        } else {
            val action = intent.action
            if (action == CallOfferConstants.actionCancelCallOffer) {
                CallOfferIntents.cancelCallOfferNotification()

                // The typed getSerializableExtra overload exists only from API 33. Older versions
                // use the untyped call with a cast.
                val lastSipCallData = if (isTiramisu()) {
                    intent.getSerializableExtra("SIP_CALL_INTENT", IncomingSipCallData::class.java)
                } else {
                    intent.getSerializableExtra("SIP_CALL_INTENT") as IncomingSipCallData?
                }

                val lastCallOfferDataBean = if (isTiramisu()) {
                    intent.getSerializableExtra("CALL_OFFER_DATA_BEAN", ByteArray::class.java)
                } else {
                    intent.getSerializableExtra("CALL_OFFER_DATA_BEAN") as ByteArray?
                }

                // The bean takes precedence over SIP data. If the bytes are present but
                // fromByteArray returns null, no remote cancel is sent, the SIP data is not tried,
                // and the method simply ends.
                if (lastCallOfferDataBean != null) {
                    val bean = CallOfferDataBean.fromByteArray(intent.getByteArrayExtra("CALL_OFFER_DATA_BEAN"))
                    if (bean != null) {
                        // goAsync lets onReceive return while the request runs. The error path
                        // finishes the pending result in a finally block, so the broadcast is
                        // released even if the error consumer throws.
                        val result = goAsync()
                        ServiceLocator.getCache()
                            .cancelCallRemote(bean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    PendingResultFinisher(result, 0),
                                    Consumer<Throwable> { error ->
                                        try {
                                            SwitchConsumer(
                                                aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde.b(bean, 21),
                                                14
                                            ).accept(error)
                                        } finally {
                                            result.finish()
                                        }
                                    }
                                )
                        return
                    }
                } else if (lastSipCallData != null) {
                    // This is the fallback when no bean bytes were sent. Both the success and
                    // error consumers are given the pending result.
                    val result = goAsync()
                    ServiceLocator.getCache()
                        .cancelPresenceRemote(lastSipCallData.callId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                PendingResultFinisher(result, 1),
                                SwitchConsumer(LambdaDispatcher(11, lastSipCallData, result), 15)
                            )
                    return
                }
            } else if (action == ACTION_CALL_REJECTED) {
                // The operator withdrew the call: its ringing ends, and so does the timeout that would decline it.
                CallOfferIntents.cancelCallOfferNotificationAndUnregisterReceiver()
            } else if (intent.action == CallOfferConstants.actionHangoutOngoingCall && U.a) {
                // The branch is taken only while U.a is true. Clearing it first means a repeated
                // hang-up broadcast skips all of this.
                U.a = false
                U.b = false
                // Flutter is told about the end of the SIP call, with withAudio set to true,
                // before the ongoing-call notification is stopped and the call state is reset.
                P24FlutterEngine.sendEvent(
                    HostEvent.endSipCall,
                    JSONObject().put("withAudio", true).toString()
                )
                CallOfferNotifications.stopOngoingCallNotification()
                CallOfferNotifications.resetCallState()
                U.c = null
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
