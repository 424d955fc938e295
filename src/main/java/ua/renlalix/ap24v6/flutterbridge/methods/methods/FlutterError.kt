/*
 * Exception carrying only a message, kept by the Keep annotation through code shrinking.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import androidx.annotation.Keep

@Keep
class FlutterError(message: String) : Exception(message)
