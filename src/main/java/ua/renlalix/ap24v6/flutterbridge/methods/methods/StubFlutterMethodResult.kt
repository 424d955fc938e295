/*
 * A FlutterMethodResult that discards every success, error and notImplemented call, usable where a
 * result object is required but nothing should be sent back.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

class StubFlutterMethodResult : FlutterMethodResult {
    override fun success(result: Any?) = Unit
    override fun success(operationId: String, value: Any?) = Unit
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = Unit
    override fun notImplemented() = Unit
}
