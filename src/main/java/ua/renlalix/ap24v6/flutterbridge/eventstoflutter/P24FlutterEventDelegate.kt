/*
 * Pushes host events and service-open requests from native code to Flutter over one event channel.
 * Before ready(), a string-payload event is held as a single pending action, and a service request
 * is cached. ready() runs that action, then pushes the hide-balance state, the log flag and any
 * cached service. Subscriptions started in init re-send the log flag on theme changes and the
 * hide-balance state on cards-sync emissions, and send logout when the session drops to NO_AUTH.
 */
package ua.renlalix.ap24v6.flutterbridge.eventstoflutter

import com.google.android.gms.internal.mlkit_vision_text_common.V
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import org.json.JSONObject
import ua.renlalix.ap24v6.auth.HideBalanceRepository
import ua.renlalix.ap24v6.flutterbridge.NativeResult
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.events.HostEventInputData
import ua.renlalix.ap24v6.utils.ServerPrefs
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.utils.AppThemeManager

class P24FlutterEventDelegate(flutterEngine: FlutterEngine) {
    /**
     * Set when Dart listens; onCancel leaves it unchanged.
     */
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Becomes true in ready() and is never reset.
     */
    private var isReady = false
    /**
     * Only the latest service request made before ready() is kept.
     */
    private var serviceId: String? = null
    private var serviceData: String? = null
    /**
     * Holds only the last action passed to runWhenReady before ready(); each new call replaces the
     * previous one.
     */
    private var onReady: (() -> Unit)? = null

    companion object {
        const val IS_CHANNELS_PAYLOAD_LEVEL = "isChannelsPayloadLevel"

        /**
         * Wraps a JSON object string under "payload" and adds the test-server and level flags. For
         * example, "{\"a\":1}" on a non-TEST server gives
         * {"payload":{"a":1},"useTestServer":false,"isChannelsPayloadLevel":true}. A string that
         * is not a JSON object throws JSONException.
         */
        fun prepareChannelsPayload(payload: String): String {
            return JSONObject().apply {
                put("payload", JSONObject(payload))
                put("useTestServer", ServerPrefs.getChannelServerTypeForFrontController2() == "TEST")
                put(IS_CHANNELS_PAYLOAD_LEVEL, true)
            }.toString()
        }
    }

    init {
        EventChannel(
            flutterEngine.dartExecutor,
            "channel_p24f/event"
        ).setStreamHandler(
            object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
                    this@P24FlutterEventDelegate.eventSink = eventSink
                }

                override fun onCancel(arguments: Any?) {
                }
            })

        initConfigChangesListener()
    }

    /**
     * The pending action runs first, then the hide-balance state, the log flag and the cached
     * service are sent, in that order.
     */
    fun ready() {
        isReady = true
        onReady?.invoke()
        sendHideBalanceEvent()
        sendEvent(HostEvent.enableLog, LoggerFactory.isLogEnable().toString())

        serviceId?.let {
            _showService(it, serviceData)
        }
    }

    /**
     * This overload waits for ready() and sends a null payload as an empty string.
     */
    fun sendEvent(hostEvent: HostEvent, payload: String? = null) {
        runWhenReady {
            eventSink?.success(
                mapOf(
                    "eventId" to hostEvent.name,
                    "payload" to (payload ?: "")
                )
            )
        }
    }

    fun showService(serviceId: String, serviceData: String) {
        if (isReady) {
            _showService(serviceId, serviceData)
        } else {
            // if not ready cache service and show it when ready
            this.serviceId = serviceId
            this.serviceData = serviceData
        }
    }

    /**
     * This overload skips the ready check and sends nothing while no sink exists.
     */
    fun sendEvent(hostEvent: HostEvent, inputData: HostEventInputData) {
        eventSink?.success(
            mapOf(
                "eventId" to hostEvent.name,
                "payload" to inputData.payload
            )
        )
    }

    fun sendEvent(hostEvent: HostEvent, nativeResult: NativeResult<*>) {
        sendEvent(hostEvent, V.a(nativeResult))
    }

    /**
     * Only the five channel service ids with a non-empty payload are rewritten. A payload
     * containing ssoToken is kept as is. One already flagged isChannelsPayloadLevel only gains
     * missing top-level keys, and any other payload is wrapped. For example, "channels_chat" with
     * {"x":1} becomes a wrapped payload, while a null payload is sent as "".
     */
    private fun _showService(serviceIdName: String, payload: String?) {
        val newPayload =
            if (listOf(
                        "channels_standalone",
                        "channels_voIP",
                        "channels_miniStandalone",
                        "channels_chat",
                        "channels_operator"
                    ).contains(serviceIdName) && payload != null
            ) {
                if (payload.isNotEmpty()) {
                    val paymentPayload = JSONObject(payload)
                    if (paymentPayload.has("ssoToken")) {
                        payload
                    } else {
                        if (paymentPayload.optBoolean(IS_CHANNELS_PAYLOAD_LEVEL).orFalse()) {
                            addNewFields(payload, prepareChannelsPayload("{}")).toString()
                        } else {
                            prepareChannelsPayload(payload)
                        }
                    }
                } else {
                   payload
                }
            } else {
                payload
            }
        eventSink?.success(
            mapOf(
                "serviceId" to serviceIdName,
                "payload" to (newPayload ?: "")
            )
        )
    }

    /**
     * Copies each top-level key of newString that oldString lacks; keys that already exist keep
     * their old values. For example, merging an already-flagged payload with
     * prepareChannelsPayload("{}") adds only useTestServer.
     */
    private fun addNewFields(oldString: String, newString: String): JSONObject {
        var jsonObject = JSONObject(oldString)
        var updateJsonObject = JSONObject(newString)
        val keys: Iterator<String> = updateJsonObject.keys()

        while (keys.hasNext()) {
            val key = keys.next()

            if (!jsonObject.has(key)) {
                jsonObject.put(key, updateJsonObject.get(key))
            } else if (jsonObject.get(key) is JSONObject && updateJsonObject.get(key) is JSONObject) {
                addNewFields(
                    jsonObject.get(key).toString(),
                    updateJsonObject.get(key).toString()
                )
            }
        }
        return jsonObject
    }

    private fun initConfigChangesListener() {
        AppThemeManager.themeNameChanges
            .subscribe {
                // A theme change re-sends the current log flag.
                sendEvent(HostEvent.enableLog, LoggerFactory.isLogEnable().toString())
            }
        (CardsSyncBaseHolder.getCardsSyncBase().subscriptionLazy.value as io.reactivex.Observable<*>)
            .ioToMain()
            .subscribe {
                sendHideBalanceEvent()
            }
       (SessionDataProvider.getInstance() as SessionStateStore).observeState().ioToMain()
           .subscribe {
               // Only NO_AUTH sends logout; other auth levels are ignored.
               if (it == AuthLevel.NO_AUTH) {
                   sendEvent(HostEvent.logout)
               }
           }
    }

    /**
     * Goes through the waiting overload, so before ready() it becomes the pending action.
     */
    private fun sendHideBalanceEvent() {
        sendEvent(
            HostEvent.hideBalance,
            V.a(
                mapOf(
                    "hideBalance" to (CardsSyncBaseHolder.getCardsSyncBase() as HideBalanceRepository).hideBalance,
                    "userUnlocking" to CardsSyncBaseHolder.getCardsSyncBase().restoreLauncher.isActive()
                )
            )
        )
    }

    /**
     * Runs the action at once after ready(); before that it replaces the one stored pending
     * action.
     */
    private fun runWhenReady (action: () -> Unit ) {
        if (isReady) {
            action()
        } else {
            onReady = action
        }
    }
}
