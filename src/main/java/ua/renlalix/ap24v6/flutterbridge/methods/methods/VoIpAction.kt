package ua.renlalix.ap24v6.flutterbridge.methods.methods

/** The call actions the Flutter call screen reports through voIpEvent, by their exact names. */
enum class VoIpAction {
    SAVE_ON_GOING_CALL_REVIEW,
    END_CALL_FROM_REVIEW,
    ON_GOING_CALL,
    CLEAR,
    START_CALL,
    START_CALL_SIP,
    DECLINE_CALL_OFFER
}
