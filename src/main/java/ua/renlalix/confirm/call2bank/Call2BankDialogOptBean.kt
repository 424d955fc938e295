/*
 * Dialog options for the call2bank step. They add a phone number to the inherited alternate list
 * and report cmd as call2bank.
 */
package ua.renlalix.confirm.call2bank

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt

class Call2BankDialogOptBean(
    @SerializedName("phone_number") val phoneNumber: String?,
    alternate: List<BaseDialogOpt.AlternateBean>?
) : BaseDialogOpt(
    alternate
) {
    override val cmd: String
        get() = "call2bank"
}
