/*
 * Supplies a ready-made string payload that the matching sendEvent overload sends as is.
 */
package ua.renlalix.ap24v6.flutterbridge.events

interface HostEventInputData {
  val payload: String
}
