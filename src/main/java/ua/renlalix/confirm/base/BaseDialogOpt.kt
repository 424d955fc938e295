/*
 * Gson-read dialog options whose alternate list supplies the fallback command and its timer; only
 * the first alternate entry is read, and subclasses override the placeholder cmd.
 */
package ua.renlalix.confirm.base

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.utils.orZero

open class BaseDialogOpt(
    @SerializedName("alternate") val alternate: List<AlternateBean>?
) : InputModel {

    override val cmd: String
        get() = "unknown"

    override val alternateCmd: String?
        get() = alternate?.firstOrNull()?.dialog

    override val alternateCmdTimer: Long
        get() = (alternate?.firstOrNull()?.time).orZero()

    data class AlternateBean(@SerializedName("dialog") val dialog: String, @SerializedName("time") val time: Long)
}
