package ua.renlalix.ap24v6.flutterbridge.methods.methods

interface FlutterMethodResult {
    fun success(name: String, value: Any?)
    fun success(value: Any?)
    /**
     * errorDetails is non-null, so callers must always supply a value.
     */
    fun error(
            errorCode: String,
            errorMessage: String,
            errorDetails: Any
    )

    fun notImplemented()
}
