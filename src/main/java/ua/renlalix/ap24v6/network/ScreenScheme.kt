package ua.renlalix.ap24v6.network

/** How the confirm screens finish an operation: signed by the server, or by the client's PIN. */
enum class ScreenScheme {
    AUTO_SIGN,
    ENTER_PIN
}
