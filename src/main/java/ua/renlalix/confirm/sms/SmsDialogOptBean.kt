/*
 * Gson-mapped SMS dialog options: the expected OTP length, 0 when absent, plus the alternates
 * passed to BaseDialogOpt, with command "sms".
 */
package ua.renlalix.confirm.sms

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt

internal class SmsDialogOptBean(

    @SerializedName(value = "otpLength")
    val otpLength: Int = 0,

    alternate: List<AlternateBean>?,

) : BaseDialogOpt(alternate = alternate) {

    override val cmd: String
        get() = "sms"
}
