/*
 * Carries one transfer's data to the detail screen. It is Serializable so it can travel in a
 * Bundle, and its Gson names accept alternates, for example cardA for cardFrom or forecast for
 * infoResult. Helper getters derive the sender title, the recipient name, a shortened IBAN and a
 * retry point.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.ap24v6.services.templates.TemplateType

/**
 * fromFlutter defaults to the systemPay argument, because a Kotlin default may read earlier
 * parameters. infoResult, fromFlutter, paymentType, pib and pointType stay mutable after
 * construction.
 */
class P2pDetailTransport(
    @SerializedName(value = "cardFrom", alternate = ["cardA"])
    val cardFrom: ShortCardInfo,
    @SerializedName(value = "cardTo", alternate = ["cardB"])
    val cardTo: ShortCardInfo?,

    @SerializedName(value = "infoResult", alternate = ["forecast"])
    var infoResult: P2pInfoResponse,

    @SerializedName("iban")
    val iban: String? = null,

    @SerializedName(value = "okpo")
    val okpo: String? = null,

    @SerializedName("destination")
    val destination: String,

    @SerializedName("phoneInfo")
    val phoneInfo: P2pRequestArgs,

    @SerializedName("_retryPoint")
    private val retryPointValue: RetryPoint? = null,

    @SerializedName("bankB")
    val bankB: String? = null,

    @SerializedName("param")
    val param: P2pParams,

    @SerializedName("systemPay")
    val systemPay: Boolean? = false,

    @SerializedName("basketId")
    val basketId: String = "",

    @SerializedName("ref")
    val ref: String = "",

    @SerializedName("fromFlutter")
    var fromFlutter: Boolean? = systemPay,

    @SerializedName(value = "paymentType")
    var paymentType: TemplateType? = null,

    @SerializedName(value = "pib")
    var pib: String? = null,

    @SerializedName(value = "pointType")
    private var pointType: String? = null,

    @SerializedName(value = "mediaItem")
    val mediaItem: MediaItem?,

    @SerializedName("r2pRef")
    val r2pRef: String? = null,

    ) : Serializable {

    enum class RetryPoint {
        P2P, CARD_REFILL
    }

    /**
     * Falls back to P2P when the serialized value is missing.
     */
    val retryPoint
        get() = retryPointValue ?: RetryPoint.P2P

    /**
     * Only an explicit false gives the sender card's name (empty if null). True and null both give
     * the fixed "Google pay" label.
     */
    fun getSenderTitle() =
        if (systemPay == false) cardFrom.name.orEmpty() else "Google pay"

    /**
     * Returns the recipient name from the prognosis, or an empty string when either is missing.
     */
    fun getPrognosisMessage() =
        infoResult.prognosis?.recipientName.orEmpty()


    /**
     * Keeps the first four and last seven characters, for example a 29-character IBAN starting
     * UA21 and ending 5566001 gives "UA21 •••• 5566001". IBANs of 11 characters or fewer, or a
     * null IBAN, give an empty string.
     */
    fun getMaskedIban(): String {
        val iban = iban ?: return ""
        if (iban.length <= 11)
            return ""
        val bankCode = iban.take(4)
        val clientCode = iban.takeLast(7)
        return "$bankCode •••• $clientCode"
    }

    fun markFromFlutter() {
        fromFlutter = true
    }

    /**
     * Lists selected fields plus the derived titles and retry point. iban, okpo, paymentType, pib,
     * pointType, mediaItem and r2pRef are not included.
     */
    override fun toString(): String =
        "P2pDetailTransport(" +
                "cardFrom=$cardFrom, " +
                "cardTo=$cardTo, " +
                "infoResult=$infoResult, " +
                "destination=$destination, " +
                "phoneInfo=$phoneInfo, " +
                "_retryPoint=$retryPointValue, " +
                "bankB=$bankB, " +
                "param=$param, " +
                "systemPay=$systemPay, " +
                "basketId=$basketId, " +
                "ref=$ref, " +
                "fromFlutter=$fromFlutter, " +
                "messageA='${getSenderTitle()}', " +
                "messageB='${getPrognosisMessage()}', " +
                "retryPoint=$retryPoint" +
                ")"
}
