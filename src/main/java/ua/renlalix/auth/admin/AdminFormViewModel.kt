/*
 * Checks the three admin credentials and sends them as a submit request through the auth manager's
 * network API. If any field is empty, a plain error message is posted and nothing is sent.
 * Otherwise the credentials and fixed command fields are turned into JSON and sent. The response
 * is mapped through a ResponseParser and handed to startFormRequest.
 */
package ua.renlalix.auth.admin

import androidx.lifecycle.SavedStateHandle

import com.google.android.gms.internal.mlkit_common.n0

import org.json.JSONObject

import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.wallet.list.ResponseParser
import ua.renlalix.auth.ResponseBean
import ua.renlalix.auth.api.ResponseBeanTypeToken5
import ua.renlalix.auth.base.AuthBaseViewModel
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder

class AdminFormViewModel(inputModel: BaseInputModel, manager: AuthManager,
                         savedStateHandle: SavedStateHandle)
    : AuthBaseViewModel<BaseInputModel>(inputModel, manager, savedStateHandle) {

    fun onSubmitButtonClick(ldap: String, passwordEca: String, otpEca: String) {
        // For example, ("user", "", "123") has an empty password, so the error is posted and no
        // request is built.
        if (listOf(ldap, passwordEca, otpEca).any { it.isEmpty() }) {
            errorData.postValue(Message.Plain("Заполните все поля"))
        } else {
            val authApi = manager.authApi
            val credentials = mapOf("ldap" to ldap,
                    "passwordEca" to passwordEca,
                    "tempOtpEca" to otpEca)
            // LinkedHashMap keeps insertion order, so the map iterates over the credentials first,
            // then cmd, fingerprint, lat, lon and action.
            val params = LinkedHashMap<String, Any>()
            if (credentials.isNotEmpty()) {
                params.putAll(credentials)
            }
            params["cmd"] = "show_admin_form"
            params["fingerprint"] = ""
            // Coordinates come from the last known location and are stored as numbers, not
            // strings.
            val lastLocation = LocationHelper.lastLocation
            params["lat"] = lastLocation.latitude
            params["lon"] = lastLocation.longitude
            params["action"] = "submit"
            val networkApi = authApi.networkApi
            val json = JSONObject(networkApi.parser.convertToJsonText(params))
            val type = ResponseBeanTypeToken5().type
            // The ParamsHolder carries only the JSON body, with its first three arguments null.
            val request = n0.i(networkApi, ParamsHolder(null, null, null, json), null, type)
            val mapped = request.map(GpayFunctionAdapter(3, ResponseParser(networkApi, type, 5)))
            // The completion callback is empty, so this method does nothing further after the
            // request is started.
            startFormRequest(mapped) { }
        }
    }

    companion object {
        /** The admin form was accepted; the next step comes from the status check. */
        @JvmStatic
        fun onResponse(bean: ResponseBean) = Unit
    }
}
