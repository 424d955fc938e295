/*
 * Callback contract through which a bridge method reports success, an error with code and details,
 * or no implementation.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

interface FlutterMethodResult {
    fun success(name: String, value: Any?)
    fun success(value: Any?)
    fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
    )

    fun notImplemented()
}
