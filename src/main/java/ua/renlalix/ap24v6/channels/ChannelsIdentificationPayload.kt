/*
 * Pairs a parsed identification status with an optional payload string.
 */
package ua.renlalix.ap24v6.channels

data class ChannelsIdentificationPayload(
    val bean: ChannelsIdentificationStatusBean,
    val payloadString: String?,
)
