/*
 * Contract with one method that takes a string payload to dispatch.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

interface CloseFlutterScreenListener {
    fun dispatchFlutterPayload(payload: String)
}
