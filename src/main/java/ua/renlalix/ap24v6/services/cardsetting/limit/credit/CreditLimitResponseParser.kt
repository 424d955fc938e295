/*
 * Turns reply text into the value a Single emits, picking either the raw text or a parsed object
 * by a variant number. The variant chooses a target class, but that class is used only to test
 * whether it accepts a String. The parsing itself always uses the type given to the constructor.
 * Variants whose target is String or Any (0, 7, 11, 17, 19, 26, 27, 28) get the text back
 * unchanged. All others, including any number above 28, go through the network API's parser.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.lang.reflect.Type
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCheckResponse
import ua.renlalix.ap24v6.services.change_login.ChangeLoginResponse
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponse
import ua.renlalix.ap24v6.services.change_password.PasswordCriteriaResponse
import ua.renlalix.ap24v6.services.eds.EdsInfoResponse
import ua.renlalix.ap24v6.services.eds.EdsPdfResponse
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveResponse
import ua.renlalix.ap24v6.services.ext_auth.ExtAppInfo
import ua.renlalix.ap24v6.services.ext_auth.ExtAppSession
import ua.renlalix.ap24v6.services.facepay.FacePayRepositoryImpl.SaveFaceResponse
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.home.remoteidentification.DocumentsCheckBean
import ua.renlalix.ap24v6.services.mobipay.InfoResponse
import ua.renlalix.ap24v6.services.mobipay.MobiPayInfo
import ua.renlalix.ap24v6.services.mobipay.PaymentsResponse
import ua.renlalix.core.network.NetworkApi

class CreditLimitResponseParser(
    val api: NetworkApi,
    val type: Type,
    val variant: Int,
) : (String) -> Any? {
    override fun invoke(text: String): Any? {
        // Each variant stands for a target class; a target that accepts a String gets the raw text back.
        val target: Class<*> = when (variant) {
            0 -> String::class.java
            1 -> ChangeLoginResponse::class.java
            2 -> ChangeLoginCheckResponse::class.java
            3 -> ChangeLoginResponse::class.java
            4 -> ChangePasswordResponse::class.java
            5 -> PasswordCriteriaResponse::class.java
            6 -> Map::class.java
            7 -> String::class.java
            8 -> EdsPdfResponse::class.java
            9 -> EdsInfoResponse::class.java
            10 -> EdsApproveResponse::class.java
            11 -> String::class.java
            12 -> ExtAppInfo::class.java
            13 -> ExtAppSession::class.java
            14 -> List::class.java
            15 -> List::class.java
            16 -> FacePayState::class.java
            17 -> Any::class.java
            18 -> SaveFaceResponse::class.java
            19 -> Any::class.java
            20 -> SaveFaceResponse::class.java
            21 -> Unit::class.java
            22 -> DocumentsCheckBean::class.java
            23 -> MobiPayInfo::class.java
            24 -> InfoResponse::class.java
            25 -> PaymentsResponse::class.java
            26 -> String::class.java
            27 -> String::class.java
            28 -> String::class.java
            else -> List::class.java
        }
        // Example: variant 22 maps to DocumentsCheckBean, which rejects the probe, so the text is
        // parsed by type; variant 17 maps to Any, which accepts it, so the text comes back as is.
        return if (target.isInstance("string")) text else api.parser.parseByType<Any?>(text, type)
    }
}
