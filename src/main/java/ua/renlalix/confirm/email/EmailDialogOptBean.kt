/*
 * Gson-mapped email dialog options: the address plus inherited alternates, with cmd fixed to
 * "email".
 */
package ua.renlalix.confirm.email

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt

class EmailDialogOptBean(
    @SerializedName("email")
    val email: String,

    alternate: List<BaseDialogOpt.AlternateBean>?
) : BaseDialogOpt(alternate) {

    override val cmd: String
        get() = "email"
}
