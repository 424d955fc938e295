/*
 * Holds one queued request, with its operation id, event kind and optional payload, until an event
 * sink exists.
 */
package ua.renlalix.ap24v6.flutterbridge.backgroundwork

data class EventModel(
    val operationId: String,
    val backgroundWorkEvent: BackgroundWorkEvent,
    val payload: String?
)
