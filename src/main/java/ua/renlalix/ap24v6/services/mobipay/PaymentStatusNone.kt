package ua.renlalix.ap24v6.services.mobipay

/**
 * A single status built with PaymentStatus's no-argument constructor.
 */
object PaymentStatusNone : PaymentStatus() {
    /** The status itself, under the name the result screens use. */
    val EMPTY: PaymentStatusNone
        get() = this
}
