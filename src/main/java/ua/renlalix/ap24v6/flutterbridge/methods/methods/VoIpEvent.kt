/*
 * Handles call-related actions that Flutter sends by name, updating shared call flags on U, the
 * OngoingCallJobService start time, a phone-state receiver and call notifications. START_CALL sets
 * U.a, records the start time once and registers the receiver; ON_GOING_CALL and
 * END_CALL_FROM_REVIEW toggle U.b; CLEAR unregisters the receiver and resets the flags. The other
 * actions forward an incoming SIP call, cancel an offer or store a review time. Unknown names are
 * only logged.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.IntentFilter
import android.telephony.TelephonyManager
import com.facebook.internal.d
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.U
import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferConstants
import ua.renlalix.ap24v6.channels.dataparser.calloffer.CallOfferNotifications
import ua.renlalix.ap24v6.channels.dataparser.calloffer.IncomingSipCallData
import ua.renlalix.ap24v6.channels.dataparser.calloffer.IncomingSipCallPayload
import ua.renlalix.ap24v6.channels.dataparser.calloffer.IncomingSipRouter
import ua.renlalix.ap24v6.channels.dataparser.calloffer.OngoingCallJobService
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.utils.CallState
import ua.renlalix.ap24v6.flutterbridge.methods.methods.VoIpAction as PageEvent
import ua.renlalix.ap24v6.utils.ReceiverUnregisterObserver
import ua.renlalix.core.logger.LoggerFactory

class VoIpEvent : BaseUiFlutterMethod() {

    /**
     * Runs even without an activity, so activity below may be null and is only used through safe
     * calls.
     */
    override fun isExecuteWithoutActivity(): Boolean = true

    override fun execute(
            operationId: String,
            o: Any?,
            result: FlutterMethodResult,
            activityDelegate: P24ActivityDelegate
    ) {
        val map = (o as? HashMap<*, *>)
        val pageEvent = map?.get("action")
        // A token that is present but not a String throws here, unlike the safe casts used for
        // action and data.
        val callId = map?.get("token") as String?
        val whenMillis = map?.get("time") as Long?
        val data = map?.get("data") as? HashMap<*, *>
        val pageEventName = pageEvent as? String
        val activity = activityDelegate.activity

        // Matching is by exact enum name, so "start_call" or a missing action gives null and
        // reaches the else branch.
        val pageEventAction: PageEvent? = PageEvent.entries.firstOrNull { pageEventName == it.name }

        when (pageEventAction) {
            PageEvent.SAVE_ON_GOING_CALL_REVIEW -> {
                // A missing time is stored as -1.
                OngoingCallJobService.whenMillis = whenMillis ?: -1L
            }

            PageEvent.END_CALL_FROM_REVIEW -> {
                U.b = false

                // U.a(callId) runs only while the U.a flag, which START_CALL sets, is still true.
                if (U.a) {
                    U.a(callId)
                }
            }

            PageEvent.ON_GOING_CALL -> {
                U.b = true
                CallOfferConstants.helper.cancelCallOfferNotificationAndUnregisterReceiver()
                CallOfferNotifications.stopOngoingCallNotification()
            }

            PageEvent.CLEAR -> {
                // U.b is reset and the receiver unregistered only when U.d was set; U.a and U.c
                // are reset regardless.
                U.d?.let { receiver ->
                    U.b = false
                    W3.a().unregisterReceiver(receiver)
                    U.d = null
                }

                U.a = false
                CallOfferNotifications.stopOngoingCallNotification()
                CallOfferNotifications.resetCallState()

                U.c = null
            }

            PageEvent.START_CALL -> {
                // The start time is taken only when U.a is false, so a repeated START_CALL keeps
                // the first call's time.
                if (!U.a) {
                    OngoingCallJobService.whenMillis = ServerTimeSync.getServerTimeMillis()
                }

                // One receiver instance is created and reused until CLEAR sets U.d back to null.
                if (U.d == null) {
                    U.d = d(10).also { it.b_2 = CallState.NOTHING }
                }

                W3.a().registerReceiver(U.d, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
                // No observer is added when the method runs without an activity.
                activity?.lifecycle?.addObserver(ReceiverUnregisterObserver())

                U.a = true
                CallOfferNotifications.stopOngoingCallNotification()

                // U.c keeps the call token until CLEAR resets it.
                U.c = callId
            }

            PageEvent.START_CALL_SIP -> {
                val router = data?.get("router") as? HashMap<*, *>
                val payload = router?.get("payload") as? HashMap<*, *>

                // Without data nothing is sent; without router or payload, tokenB and phone are
                // sent as null.
                data?.let {
                    CallOfferConstants.helper.sendIncomingSipCall(
                            incomingSipCallData = IncomingSipCallData(
                                    router = IncomingSipRouter(
                                            payload = IncomingSipCallPayload(
                                                    tokenB = payload?.get("tokenB") as? String,
                                                    phone = payload?.get("phone") as? String
                                            )
                                    ),
                                    callId = data["callUUID"] as? String,
                                    companyId = data["companyId"] as? String,
                                    channelId = data["channelId"] as? String,
                            )
                    ).send()
                }
            }

            // Same steps as ON_GOING_CALL, but U.b is left unchanged.
            PageEvent.DECLINE_CALL_OFFER -> {
                CallOfferConstants.helper.cancelCallOfferNotificationAndUnregisterReceiver()
                CallOfferNotifications.stopOngoingCallNotification()
            }

            else -> {
                LoggerFactory.getInstance().d("VoIpAction $pageEventName is not implement")
            }
        }
    }

}
