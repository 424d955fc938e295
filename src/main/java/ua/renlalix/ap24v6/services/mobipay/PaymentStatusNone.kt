package ua.renlalix.ap24v6.services.mobipay

/**
 * A single status built with PaymentStatus's no-argument constructor.
 */
object PaymentStatusNone : PaymentStatus()
