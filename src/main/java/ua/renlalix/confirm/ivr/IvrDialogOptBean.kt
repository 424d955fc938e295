/*
 * Dialog options for IVR confirmation, adding a phone number read by Gson from the JSON field
 * phone to the shared alternate list.
 */
package ua.renlalix.confirm.ivr

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt

class IvrDialogOptBean(@field:SerializedName("phone") val phone: String, alternate: List<AlternateBean>?) :
    BaseDialogOpt(alternate) {
    override val cmd: String
        get() = "ivr"
}
