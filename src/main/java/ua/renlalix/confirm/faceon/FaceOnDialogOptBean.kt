package ua.renlalix.confirm.faceon

import com.google.gson.annotations.SerializedName as c
import ua.renlalix.confirm.base.BaseDialogOpt
import ua.renlalix.confirmcore.face_on.models.FaceOnTempCreds

/**
 * The factory still falls back when awsSessionId or tempCreds arrive null, and treats a missing
 * consentBio as true.
 */
class FaceOnDialogOptBean(
    @c("consentBio")
    val consentBio: Boolean? = true,

    @c("clientConsentUrl")
    val clientConsentUrl: String?,

    @c("awsSessionId")
    val awsSessionId: String,

    @c("TempCreds")
    val tempCreds: FaceOnTempCreds,

    alternate: List<BaseDialogOpt.AlternateBean>?
) : BaseDialogOpt(alternate) {

    override val cmd: String
        get() = "faceon"
}
