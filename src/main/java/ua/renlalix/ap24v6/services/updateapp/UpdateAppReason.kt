package ua.renlalix.ap24v6.services.updateapp

/**
 * The network layer names the reason for opening the update screen UpdateAppReason.
 */
typealias UpdateAppReason = UpdateType
