/*
 * Six bridge actions; each constant's name gives its exact lowerCamelCase spelling.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

enum class GPayBridgeActions {
    getState,
    tokenize,
    remove,
    setDefault,
    isDefault,
    addCard
}
