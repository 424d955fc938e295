/*
 * Kinds of background work native code can ask Flutter to run; each constant's name is sent as the
 * eventId string.
 */
package ua.renlalix.ap24v6.flutterbridge.backgroundwork

enum class BackgroundWorkEvent {
    test,
    templatePressedEvent,
    redirectMsbP2PToBiplanEvent,
    redirectCorporateP2PToBiplanEvent,
    regPaymentsCreateEvent,
    orderCardInitEvent,
    deeplinkPresent,
    cardsAction,
    backToHome,
}
