package ua.renlalix.ap24v6.services.mobipay

/**
 * The result screens of a payment, as the older screens name them.
 */
object MobipayScreen {
    /** The payment went through. */
    object Success : PaymentStatus()

    /** The payment failed with [message]; repeating it returns to [retryPoint]. */
    class Failure(message: String, retryPoint: Class<*>?, cancelable: Boolean = true) :
        PaymentStatusWithData(message, retryPoint, cancelable)

    /** What the wallet home screen opens for. */
    enum class Mode { ADD_CARD }
}
