/*
 * Builds the PendingIntents and deeplink Intents that an incoming call offer's notification uses.
 * Declining is a broadcast to NotificationsReceiver built by buildPendingAction with request code
 * 0. Cancelling the ringing rebuilds an equal PendingIntent so that AlarmManager can drop the
 * timeout. Accepting goes through sendIncomingSipCall, which wraps buildCallIntent in an activity
 * PendingIntent. buildCallIntent turns either the SIP call data or a JSON payload built from the
 * offer into a deeplink URL for DeeplinkActivity.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer

import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.V

import org.json.JSONObject

import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.notification.NotificationsReceiver
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.main.DeeplinkActivity
import ua.renlalix.ap24v6.qr.QrCodeCache
import ua.renlalix.core.utils.isAndroidS

/**
 * A broadcast of [action] to the app's NotificationsReceiver; the call's data are added only when non-null. One
 * [requestCode] with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras on each call.
 */
internal fun buildPendingAction(action: String, callOfferData: CallOfferDataBean?, sipIntent: IncomingSipCallData?, requestCode: Int): PendingIntent =
        PendingIntent.getBroadcast(
            W3.a(),
            requestCode,
            Intent(W3.a(), NotificationsReceiver::class.java).apply {
                this.action = action
                `package` = W3.a().packageName
                // The bean is stored as bytes under CALL_OFFER_DATA_BEAN, and a null bean or SIP
                // intent leaves its key out entirely.
                callOfferData?.also { putExtra("CALL_OFFER_DATA_BEAN", CallOfferDataBean.toByteArray(it)) }
                sipIntent?.also { putExtra("SIP_CALL_INTENT", it) }
            }, if (isAndroidS()) {
                // From Android 12 a mutability flag must be given, and immutable suits a broadcast
                // whose extras are fixed here.
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

internal object CallOfferIntents {
    /** The client's decline (the notification's action, its timeout): both arguments are optional. */
    fun createPendingIntent(callOfferData: CallOfferDataBean? = null, sipIntent: IncomingSipCallData? = null): PendingIntent =
        buildPendingAction(CallOfferConstants.actionCancelCallOffer, callOfferData, sipIntent, 0)

    // The tag and the id must both match, so a notification with the same id but another tag is
    // left showing.
    fun cancelCallOfferNotification() {
        NotificationManagerCompat.from(W3.a()).cancel("CALL_OFFER_NOTIFICATION_TAG_1", 100501)
    }

    /** Ends the ringing: the notification goes, and so does the timeout alarm that would decline the offer. */
    fun cancelCallOfferNotificationAndUnregisterReceiver() {
        // AlarmManager matches PendingIntents by request code, action and component and ignores
        // extras, so the extras-free intent from createPendingIntent still finds the alarm that
        // was scheduled with the call's data.
        cancelCallOfferNotification()
        (W3.a().getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(createPendingIntent())
    }

    /** Opens the accepted SIP call in the app, as the notification's accept action does. */
    fun sendIncomingSipCall(incomingSipCallData: IncomingSipCallData): PendingIntent =
        PendingIntent.getActivity(
            W3.a(),
            0,
            buildCallIntent(null, incomingSipCallData, true),
            if (isAndroidS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

    // SIP data wins when given, and the offer is then ignored. With no SIP data and a null offer,
    // JSONObject.put removes initialMessage and data instead of storing null.
    fun buildCallIntent(offer: JSONObject?, sipIntent: IncomingSipCallData?, callAccepted: Boolean): Intent {
        var url = ""
        val intent = Intent(W3.a(), DeeplinkActivity::class.java).apply { action = Intent.ACTION_VIEW }

        if (sipIntent != null) {
            // callAccepted picks the route segment. The copy overwrites both flags: for example,
            // locked, accepted and no activity open gives isAppClosed true, but the same case
            // declined gives false.
            url = "https://www.bank.example/rd/${if (callAccepted) "sip_call.incoming_call" else "privat_call"}/${
                Uri.encode(V.a(sipIntent.copy(isDeviceLocked = isDeviceLocked(), isAppClosed = P24FlutterEngine.isActivityOpened.not() && isDeviceLocked() && callAccepted)))
            }"
        } else {
            // The outer payload carries the bot id and the offer twice, under initialMessage and
            // data, and the inner payload carries the flags.
            val dataBean = JSONObject().apply {
                put("payload", JSONObject().apply {
                    put("companyId", ChannelManager.getBotId())
                    put("initialMessage", offer)
                    put("data", offer)
                    put("payload", JSONObject().apply {
                        // The nested payload stores callAccepted as given.
                        put("callAccepted", callAccepted)
                        put("isDeviceLocked", isDeviceLocked())
                    })
                })
            }

            // The JSON text passes through QrCodeCache.cache.encode and then V.a, and Uri.encode
            // then keeps the result within one path segment.
            url = "https://www.bank.example/rd/channels_voIP_deeplink/${Uri.encode(V.a(QrCodeCache.cache.encode(dataBean.toString())))}"
        }
        // NEW_TASK is added only when an accepted call arrives on a locked device, and every other
        // case launches without it.
        if (isDeviceLocked() && callAccepted) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.data = Uri.parse(url)
        return intent
    }

    // Lock state is read again on each call, so the several reads in buildCallIntent can disagree
    // if the lock changes between them.
    fun isDeviceLocked(): Boolean {
        val keyguardManager = W3.a().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isKeyguardLocked
    }

    fun getResourceString(id: Int): String = W3.a().getString(id)
}
