package ua.renlalix.ap24v6.services.cardsetting.requisites.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A card's requisites as the server gives them: the holder, the card and account, the bank in
 * Ukraine and the SWIFT details of each currency. The Ukrainian view reads them through the
 * function forms, the SWIFT view and the screen through the properties.
 */
class RequisitesInfo(
    @SerializedName("fio") val fio: String = "",
    @SerializedName("fioEN") val fioEn: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("card") val card: String = "",
    @SerializedName("iban") val iban: String = "",
    @SerializedName("bankNameUA") val bankNameUA: String = "",
    @SerializedName("mfo") val mfo: String = "",
    @SerializedName("inn") val inn: String = "",
    @SerializedName("bankAccount") val bankAccount: String = "",
    @SerializedName("currency") val currency: String = "",
    @SerializedName("swiftReceiverBankEN") val swiftReceiverBankEN: String = "",
    @SerializedName("swiftRUBAdditionalInfo1") val swiftRub1: String = "",
    @SerializedName("swiftRUBAdditionalInfo2") val swiftRub2: String = "",
    @SerializedName("swiftRUBAdditionalInfo3") val swiftRub3: String = "",
    @SerializedName("swiftRUBAdditionalInfo4") val swiftRub4: String = "",
    @SerializedName("swiftRUBAdditionalInfo5") val swiftRub5: String = "",
    @SerializedName("swiftCorrespondentAccounts") val correspondentAccounts: Map<String, String>? = null,
    @SerializedName("swiftIntermediaryBanks") val intermediaryBanks: Map<String, String>? = null
) : Serializable {
    /** Set by the screen: whether the card is in hryvnias. */
    var isUah: Boolean = false

    val cardNumber: String get() = card
    val recipientCard: String get() = card
    val lastName: String get() = fioEn.substringBefore(' ')
    val firstName: String get() = fioEn.substringAfter(' ', "")
    val bankName: String get() = swiftReceiverBankEN
    val corAccount: String get() = correspondentAccounts?.get(currency).orEmpty()
    val interBank: String get() = intermediaryBanks?.get(currency).orEmpty()

    /** A link for a transfer to the card is offered for hryvnia cards. */
    val isLinkAvailable: Boolean get() = isUah

    /** The requisites as text to copy: holder, card, IBAN, bank, MFO and tax number; "" when there are none. */
    val details: String
        get() = listOf(fio, card, iban, bankNameUA, mfo, inn).filter { it.isNotEmpty() }.joinToString("\n")

    fun name(): String = fio
    fun nameSuffix(): String? = address.ifEmpty { null }
    fun cardNumber(): String = card
    fun iban(): String = iban
    fun bankName(): String = bankNameUA
    fun mfo(): String = mfo
    fun inn(): String = inn
    fun bankAccount(): String = bankAccount
    fun currency(): String = currency
}
