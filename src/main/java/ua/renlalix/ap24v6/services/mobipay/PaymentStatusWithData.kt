package ua.renlalix.ap24v6.services.mobipay

import java.io.Serializable

/**
 * A status with a message, a cancel flag that defaults to true, and an optional serializable
 * payload.
 */
open class PaymentStatusWithData(message: String,
                            val targetClass: Class<*>?,
                            val cancelable: Boolean = true,
                            val payload: Serializable? = null) : PaymentStatus(message)

/**
 * A failed payment: the message and the screen that repeating the payment returns to.
 */
typealias ErrorStatus = PaymentStatusWithData
