package ua.renlalix.confirm.ivr

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt

/**
 * The JSON key "phone" maps to this field.
 */
class IvrDialogOptBean(@field:SerializedName("phone") val phone: String, alternate: MutableList<AlternateBean?>) :
    BaseDialogOpt(alternate) {
    override fun getCmd(): String? {
        return "ivr"
    }
}
