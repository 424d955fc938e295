/*
 * Sends background-work requests from native code to Flutter over an event channel and routes
 * Flutter's answers back to each caller through its own PublishSubject. executeBackgroundEvent
 * stores a subject under a random UUID operation id, then either pushes the event to the current
 * sink or queues it while no sink exists. The queue is flushed by ready() or by a later listen
 * once P24FlutterEngine.isReady. Flutter replies on a method channel, and executeCallback
 * completes or fails the subject matching the reply and drops it from the map.
 */
package ua.renlalix.ap24v6.flutterbridge.backgroundwork

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory

class BackgroundWorkDelegate(flutterEngine: FlutterEngine) {

    /**
     * Pending callers keyed by operation id; an entry stays until Flutter replies with that id.
     */
    private val calbackMap: HashMap<String, PublishSubject<Any>> = HashMap()
    /**
     * Null until Dart listens and again after a cancel; while null, new events go to the queue.
     */
    private var eventSink: EventChannel.EventSink? = null
    /**
     * Events created while no sink existed, kept in creation order so they are sent in that order.
     */
    private val waitingForEventSinkEvents = arrayListOf<EventModel>()
    private val logger: Logger = LoggerFactory.getInstance()

    init {
        EventChannel(
            flutterEngine.dartExecutor,
            "channel_p24f/background_work_event"
        ).setStreamHandler(
                object : EventChannel.StreamHandler {
                    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
                        this@BackgroundWorkDelegate.eventSink = eventSink
                        // A listen after a cancel sends what was queued meanwhile.
                        if (P24FlutterEngine.isReady) sendWaitingEvents()
                    }
                    override fun onCancel(arguments: Any?) {
                        this@BackgroundWorkDelegate.eventSink = null
                    }
                })
        MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "channel_p24f/background_work_callback"
        ).setMethodCallHandler(::onMethodCall)
    }

    /**
     * Every method name is treated as a reply, and Flutter is answered with success(null) after
     * the reply is routed.
     */
    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        logger.i("MethodChannel background_work_callback ${call.method} ${call.arguments}")
        when (call.method) {
            else -> executeCallback(call)
        }
        result.success(null)
    }

    fun ready() {
        sendWaitingEvents()
    }

    private fun sendWaitingEvents() {
        // iterate over a copy, the queue is emptied while sending
        waitingForEventSinkEvents.toList().forEach { pushModel ->
            sendbackgroundEvent(
                pushModel.operationId,
                pushModel.backgroundWorkEvent,
                pushModel.payload
            )
            waitingForEventSinkEvents.remove(pushModel)
        }
    }

    /**
     * The eventId is the enum name, so BackgroundWorkEvent.test goes out as "test", and a null
     * payload goes out as an empty string.
     */
    private fun sendbackgroundEvent(operationId: String, event: BackgroundWorkEvent, payload: String?) {
        eventSink?.success(
            mapOf<String, String>(
                "eventId" to event.name,
                "operationId" to operationId,
                "payload" to (payload ?: "")
            )
        )
    }

    /**
     * The subject is stored before the event goes out so the reply can find it. A PublishSubject
     * does not replay, so callers must subscribe before Flutter answers.
     */
    fun executeBackgroundEvent(backgroundWorkEvent: BackgroundWorkEvent, payload: String? = null): PublishSubject<Any> {
        val callback = PublishSubject.create<Any>()
        val operationId = UUID.randomUUID().toString()
        calbackMap[operationId] = callback
        if (eventSink == null) {
            waitingForEventSinkEvents.add(
                EventModel(operationId, backgroundWorkEvent, payload)
            )
            return callback
       }
        sendbackgroundEvent(operationId, backgroundWorkEvent, payload)
        return callback
    }

    private fun executeCallback(
        call: MethodCall,
    ) {

        // Flutter answers with the operation id as the method name
        val methodName = call.method
        // Arguments must be a map holding a String "status", or these casts throw.
        val arguments = call.arguments as HashMap<String, Any?>
        val resultStatus = arguments["status"] as String
        val payload = arguments["payload"]

        // "success" emits the payload, or "empty_result" when it is null, then completes. Any
        // other status fails with the payload as the message, or null when the payload is not a
        // String. An unknown id does nothing.
        if ("success" == resultStatus) {
            calbackMap[methodName]?.onNext(payload ?: "empty_result")
            calbackMap[methodName]?.onComplete()
        } else {
            calbackMap[methodName]?.onError(Exception(payload as? String))
        }
        // Removing the entry means a second reply with the same id finds no subscriber.
        calbackMap.remove(methodName)
    }
}
