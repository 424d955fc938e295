/*
 * Reacts to observed updates according to target. Target 0 passes the value to FlutterViewActivity
 * as a navigation confirmation. Any other target treats the value as a card map: it replaces the
 * Google Pay card state, starts a status refresh and then sends Flutter an "update" event.
 */
package ua.renlalix.ap24v6.flutterbridge

import androidx.lifecycle.Observer
import com.google.android.gms.internal.mlkit_vision_text_common.V
import java.util.concurrent.ConcurrentHashMap
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.core.utils.ConfirmHolder
import ua.renlalix.tapandpay.CardGooglePayInfo

class ObserverDispatcher<T>(@JvmField val target: Int) : Observer<T?> {

    override fun onChanged(value: T?) {
        when (target) {
            0 -> {
                // Throws if the value is null or is not a ConfirmHolder.
                FlutterViewActivity.onConfirmNavigation(value as ConfirmHolder)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val m = value as Map<String, CardGooglePayInfo>

                GooglePayManager.initialized = false

                GooglePayManager.cardsGooglePayInfo =
                    (m as? ConcurrentHashMap<String, CardGooglePayInfo>) ?: ConcurrentHashMap(m)

                GooglePayManager.refreshCardGooglePayStatuses()
                P24FlutterEngine.sendEvent(HostEvent.gpayEvent, V.a(mapOf("event" to "update")))
            }
        }
    }
}
