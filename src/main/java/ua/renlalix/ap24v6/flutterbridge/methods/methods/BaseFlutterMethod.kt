/*
 * Marker interface with no members, implemented by both the background and UI method bases.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

interface BaseFlutterMethod {

}
