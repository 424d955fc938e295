/*
 * Wraps a session auth level as host event input whose payload is the level's enum name.
 */
package ua.renlalix.ap24v6.flutterbridge.events

import ua.renlalix.p24core.sessiondata.AuthLevel

class OnSessionStateChangedHostEvent(sessionState: AuthLevel): HostEventInputData {
    override val payload: String = sessionState.name
}
