/*
 * Gson target for a PIN dialog response: system id, card list, pin block key, ref and input type,
 * plus the alternate list handled by BaseDialogOpt.
 */
package ua.renlalix.confirm.pin

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt

class PinDialogOptBean(
    @SerializedName("systemId") var systemId: String?,
    @SerializedName("cards") var cards: List<PinCard?>?,
    @SerializedName("pinBlockKey") var pinBlockKey: String?,
    @SerializedName("ref") var ref: String?,
    @SerializedName("input_type") var inputType: String?,
    alternate: MutableList<BaseDialogOpt.AlternateBean>?,
) : BaseDialogOpt(alternate)
