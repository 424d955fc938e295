/*
 * Gson-mapped voice confirmation options: an optional phone number and request reason, plus
 * alternates handed to BaseDialogOpt, with command "voice".
 */
package ua.renlalix.confirm.voice

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt

class VoiceDialogOptBean(
    @SerializedName(value = "phone_number") val phoneNumber: String?,
    @SerializedName(value = "reasonRequest") val reasonRequest: String?,
    alternate: List<AlternateBean>?,
) : BaseDialogOpt(alternate = alternate) {
    override val cmd: String
        get() = "voice"
}
