package ua.renlalix.ap24v6.channels.dataparser.calloffer

/**
 * A screen's listener for the end of a VoIP call and for the app task being removed during it.
 */
abstract class VoipCallListener : CallEventListener
