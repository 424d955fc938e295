/*
 * Data model for a transfer forecast: whether to add a card, two optional cards, payee details and
 * the forecast with send and receive commission prognoses. Gson maps each property to the JSON key
 * named in its @SerializedName annotation. toJson writes the whole nested tree back out in one
 * call.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ua.renlalix.core.jsonconverter.JsonConverterFactory

/**
 * Some wire keys differ from the property names: nameB is read from "pib" and details from
 * "destination". Renaming a property keeps its key, but editing the annotation changes the JSON.
 */
data class ForecastFlutterModel(
    @SerializedName("addCard")
    val addCard: Boolean,

    @SerializedName("cardA")
    val cardA: ForecastCardModel?,

    @SerializedName("cardB")
    val cardB: ForecastCardModel?,

    @SerializedName("forecast")
    val forecast: Forecast,

    @SerializedName("systemPay")
    val systemPay: Boolean,

    @SerializedName("basketId")
    val basketId: String?,
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("okpo")
    val okpo: String?,
    @SerializedName("ref")
    val ref: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("pib")
    val nameB: String?,
    @SerializedName("destination")
    val details: String?
) {
    /**
     * Every property defaults to null, so Kotlin also generates a no-argument constructor for this
     * class.
     */
    data class Forecast(
        @SerializedName("pmPrognosisSend")
        val pmPrognosisSend: PmPrognosis? = null,

        @SerializedName("pmPrognosisRecv")
        val pmPrognosisRecv: PmPrognosis? = null,

        @SerializedName("message")
        val message: String? = null,

        @SerializedName("bankB")
        val bankB: String? = null
    ) {
        /**
         * One of these holds the sending side and one the receiving side. alert is its only var,
         * so it can still be changed after parsing.
         */
        data class PmPrognosis(
            @SerializedName("recvCurr")
            val recvCurr: String,

            @SerializedName("sendCurr")
            val sendCurr: String,

            @SerializedName("totalSendComm")
            val totalSendComm: String,

            @SerializedName("totalRecvComm")
            val totalRecvComm: String,

            @SerializedName("sumA")
            val sumA: String,

            @SerializedName("amountToCredit")
            val amountToCredit: String,

            @SerializedName("amountToDebit")
            val amountToDebit: String,

            @SerializedName("nameB")
            val nameB: String,

            @SerializedName("amount")
            val amount: String?,

            @SerializedName("currency")
            val currency: String,

            @SerializedName("message")
            val message: String?,

            @SerializedName("bankB")
            val bankB: String?,

            @SerializedName("alert")
            var alert: String?
        )
    }

    /**
     * Falls back to "{}" when serialization returns null, so callers always receive a string.
     */
    fun toJson(): String {
        // A new Gson with default settings is built on each call, and it leaves null properties
        // out of the output.
        return Gson().toJson(this) ?: "{}"
    }
}
