package ua.renlalix.ap24v6.services.paymentprediction

import android.content.Context

/**
 * Texts of the payment screens drawn from the prediction list.
 */
object PaymentPredictionTexts {
    /** The title over a payment's commission block: the current prediction. */
    @JvmStatic
    fun getCommissionTitle(context: Context): String = PaymentPredictionProvider.getPredictionText(context)
}
