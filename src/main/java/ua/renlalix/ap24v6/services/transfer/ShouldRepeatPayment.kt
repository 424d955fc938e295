package ua.renlalix.ap24v6.services.transfer

/**
 * The archive holds no entry for the payment, so it should be repeated.
 */
class ShouldRepeatPayment : P2pState()
