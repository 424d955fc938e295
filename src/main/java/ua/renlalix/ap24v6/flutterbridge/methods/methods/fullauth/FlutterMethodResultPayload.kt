/*
 * A result payload that can turn itself into a map to hand back as a method result.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods.fullauth

internal interface FlutterMethodResultPayload {

    fun toMap(): Map<*, *>
}
