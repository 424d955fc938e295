/*
 * The three outcomes a full-auth call can report; the lowercase names are sent as-is as the "type"
 * value.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods.fullauth

enum class AuthResultType {
    success,
    error,
    cancel,
}
