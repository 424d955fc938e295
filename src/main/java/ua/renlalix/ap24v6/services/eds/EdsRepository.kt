package ua.renlalix.ap24v6.services.eds

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.lang.reflect.Type
import org.json.JSONObject
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveRequest
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveResponse
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

/**
 * The signature server's requests, sent through the app's network layer to "cloudacsk" with the
 * action in the body, as the screen's info and print requests are.
 */
class EdsRepository {

    private val netApi: NetworkApi
        get() = j0.a ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")

    private fun <T> post(body: Any, type: Type): Single<T> {
        val api = netApi
        val json = body as? JSONObject ?: JSONObject(api.parser.convertToJsonText(body))
        return n0.i(api, ParamsHolder("cloudacsk", null, null, json), null, type)
            .map { response -> api.parser.parse<T>(response, type) }
    }

    /** The approval's status by its ref: empty while the server has no result yet. */
    fun refresh(ref: String): Single<String> =
        post<RefStatus>(mapOf("action" to "status", "ref" to ref), RefStatus::class.java)
            .map { it.status.orEmpty() }

    fun approve(request: EdsApproveRequest): Single<EdsApproveResponse> =
        post(request, EdsApproveResponse::class.java)

    fun sendError(message: String): Single<Any> =
        post(mapOf("action" to "sendError", "message" to message), object : TypeToken<Any>() {}.type)

    fun loadCertificate(): Single<String> =
        post<Certificate>(mapOf("action" to "certificate"), Certificate::class.java).map { it.certificate.orEmpty() }

    private class RefStatus(@SerializedName("status") val status: String?)

    private class Certificate(@SerializedName("certificate") val certificate: String?)
}
