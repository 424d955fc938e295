/*
 * Factory contract that produces a bridge method instance when create is called.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

interface FlutterMethodDelegateCreator {
    fun create(): BaseFlutterMethod
}
