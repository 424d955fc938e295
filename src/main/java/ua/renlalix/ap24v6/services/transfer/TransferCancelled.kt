package ua.renlalix.ap24v6.services.transfer

/**
 * The user cancelled the confirmation.
 */
class TransferCancelled : P2pState()
