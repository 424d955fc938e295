/*
 * Carries one background work event with its operation id and optional payload.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.flutterbridge.backgroundwork

data class EventModel(val operationId: String, val backgroundWorkEvent: BackgroundWorkEvent, val payload: String?)
