/*
 * Serializable status, holding an optional message, that comes with a payment.
 */
package ua.renlalix.ap24v6.services.mobipay

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class PaymentStatus(val message: String? = null) : Serializable
