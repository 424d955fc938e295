package ua.renlalix.confirm.email

import com.google.gson.annotations.SerializedName as c
import ua.renlalix.confirm.base.BaseDialogOpt

class EmailDialogOptBean(
    @c("email")
    val email: String,

    alternate: List<BaseDialogOpt.AlternateBean>?
) : BaseDialogOpt(alternate) {

    /**
     * Fixed command name; EmailInputModelFactory builds its models with the same type.
     */
    override val cmd: String
        get() = "email"
}
