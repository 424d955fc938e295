package ua.renlalix.core.navigation

/**
 * A container for data passed as the result of a navigation action.
 * It is used with [Navigator.goBackWithResultTo] to communicate between destinations.
 *
 * @param result The data being returned. Can be any object. The receiving screen is responsible for knowing what data to
 *               expect and casting it to the correct type.
 */
class NavResult @JvmOverloads constructor(val result: Any?, val requestId: String = "")
