/*
 * Handles incoming Firebase Cloud Messaging pushes. It checks the sender, then dispatches on the
 * payload's "action" value, inside a run block on the push manager. A "presenceCheck" push reads a
 * ref from the JSON in "data" and reports presence on an IO thread. Call and message actions are
 * rebuilt as JSON and queued to the SIP manager. Any action not listed goes straight to
 * handleIncomingMessage. Pushes from another sender, or with an empty payload, are only logged.
 */
package ua.renlalix.ap24v6.channels.fcm

import android.text.TextUtils

import com.google.android.datatransport.runtime.i
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser

import dynamic.components.elements.phone.PhoneActionFunction

import io.reactivex.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

import ua.renlalix.ap24v6.SwitchConsumer
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.push.PresenceRequestBean
import ua.renlalix.ap24v6.channels.push.FcmTokenFetcher
import ua.renlalix.ap24v6.repositories.ServiceLocator

open class ChannelsFirebaseMessagingService : FirebaseMessagingService() {

    final override fun onMessageReceived(remoteMessage: RemoteMessage) {
        ChannelManager.getPushManager()
            .run {
                val payload = remoteMessage.data
                logger.t(getDescription()).i("From: ${remoteMessage.from}")

                // Forces initialization of the token fetcher for the current push service
                (i(W3.a(), getCache()).d_2 as Lazy<*>).value as FcmTokenFetcher

                // Both checks must pass. A matching sender with an empty data map still falls
                // through to the foreign-sender log below.
                if (remoteMessage.from == "YOUR_FCM_SENDER_ID"
                    && payload.size != 0
                ) {
                    val messageData = payload["data"]
                    val action = payload["action"]

                    // TextUtils.isEmpty is true for null as well as "", so this guarantees the
                    // later !! on messageData and action cannot throw.
                    if (!TextUtils.isEmpty(messageData)
                        && !TextUtils.isEmpty(action)
                    ) {
                        when (action) {
                            "presenceCheck" -> {
                                val data = messageData!!
                                // Malformed JSON or a missing "ref" throws JSONException, which is
                                // logged, and no presence report is sent. The request is
                                // fire-and-forget: only its error path is handled, by the
                                // SwitchConsumer built around the raw data string.
                                try {
                                    val ref = JSONObject(
                                        data
                                    ).getString("ref")
                                    ServiceLocator.getCache()
                                        .sendPresence(PresenceRequestBean(ref))
                                        .subscribeOn(Schedulers.io())
                                        .doOnError(SwitchConsumer(PhoneActionFunction(this, data), 18))
                                        .subscribe()
                                } catch (e: JSONException) {
                                    logger.t("ChannelsFirebaseMessagingService")
                                        .e(e)
                                }
                            }

                            "callUserCancel",
                            "msgDelete",
                            "callOffer",
                            "callUser",
                            "msg",
                            "callCancel" -> {
                                // enqueueMessage's second argument is the negation of this flag.
                                // For example, "callOffer" gives isMsg false and passes true, and
                                // only "msg" passes false.
                                val isMsg = action == "msg"
                                ChannelManager.sipManager.value
                                    .enqueueMessage(
                                        JsonParser.parseString(
                                            // The message's data is itself JSON and goes on as an object.
                                            JSONObject(payload as Map<*, *>).put(
                                                "data",
                                                try { JSONObject(messageData!!) } catch (e: JSONException) { messageData }
                                            ).toString()
                                        )
                                            .toString(),
                                        !isMsg
                                    )
                                // "msg" is both queued to SIP and handled locally. The else branch
                                // below handles unlisted actions only locally and never queues
                                // them.
                                if (isMsg) {
                                    handleIncomingMessage(messageData!!, action!!)
                                }
                            }

                            else -> handleIncomingMessage(messageData!!, action!!)
                        }
                    }
                    // Returning here skips the foreign-sender log, even when data or action was
                    // empty and nothing was done.
                    return
                }

                logger.t(getDescription()).i("Foreign SENDER ID OR remote message data is empty")
            }
    }
}
