/*
 * Gson-mapped options of the face confirmation dialog: consent flag and URL, session id and
 * temporary credentials, with inherited alternates.
 */
package ua.renlalix.confirm.faceon

import com.google.gson.annotations.SerializedName
import ua.renlalix.confirm.base.BaseDialogOpt
import ua.renlalix.confirmcore.face_on.models.FaceOnTempCreds

class FaceOnDialogOptBean(
    @SerializedName("consentBio")
    val consentBio: Boolean? = true,

    @SerializedName("clientConsentUrl")
    val clientConsentUrl: String?,

    @SerializedName("awsSessionId")
    val awsSessionId: String,

    @SerializedName("TempCreds")
    val tempCreds: FaceOnTempCreds,

    alternate: List<BaseDialogOpt.AlternateBean>?
) : BaseDialogOpt(alternate) {

    /**
     * Fixed command name, matching the cmd the FaceOn factory writes.
     */
    override val cmd: String
        get() = "faceon"
}
