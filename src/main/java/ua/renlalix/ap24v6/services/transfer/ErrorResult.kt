package ua.renlalix.ap24v6.services.transfer

/**
 * The flow failed with [throwable]; the screen parses it into an error message.
 */
class ErrorResult(val throwable: Throwable) : P2pState()
