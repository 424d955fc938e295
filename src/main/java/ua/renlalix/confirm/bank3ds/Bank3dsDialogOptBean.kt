/*
 * Carries the options of a bank 3-D Secure step as Gson reads them. These are the page url, the
 * PaReq, MD and TermUrl values for a form post, payment details, and whether the 3ds20 variant
 * applies, with any alternates handed to the base class.
 */
package ua.renlalix.confirm.bank3ds

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.confirm.base.BaseDialogOpt

internal class Bank3dsDialogOptBean(@SerializedName("url")val url: String?,
                                    @SerializedName("PaReq")val paReq: String?,
                                    @SerializedName("MD")    val md: String?,
                                    @SerializedName("TermUrl")val termUrl: String?,
                                    @SerializedName("payment")val payment: Payment?,
                                    @SerializedName("3ds20") val isThreeDs2: Boolean?,
                                    alternatesList: List<BaseDialogOpt.AlternateBean>?
) : BaseDialogOpt(alternatesList) {

    /**
     * The command this option type answers to, the same for every instance.
     */
    override val cmd: String
        get() = "bank3ds"

    class Payment(@SerializedName("aCard")val aCard: String?,
                             @SerializedName("amount")val amount: String?,
                             @SerializedName("commission")val commission: String?,
                             @SerializedName("currency")val currency: String?,
                             @SerializedName("description")val description: String?,
                             @SerializedName("ref")val ref: String?
    ): Serializable
}
