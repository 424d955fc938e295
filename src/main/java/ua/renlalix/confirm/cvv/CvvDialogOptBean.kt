/*
 * CVV dialog options: the card, a mutable tries-left count defaulting to 2 and the inherited
 * alternates, with cmd reported as cvv.
 */
package ua.renlalix.confirm.cvv

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt

class CvvDialogOptBean(
    @SerializedName("card") val card: String?,
    alternate: List<BaseDialogOpt.AlternateBean>?,
    @SerializedName("triesLeftCount") var triesLeftCount: Int = 2,
) : BaseDialogOpt(alternate) {
    override val cmd: String
        get() = "cvv"
}
