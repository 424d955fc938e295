/*
 * Submits the Facebook token of the phone-input form, acting as FacebookFormFragment's view model.
 * The token is wrapped with the form name and a submit command, then turned into JSON by the
 * network API's parser. That JSON is built into a request, and the request is mapped through a
 * response parser. The result is handed to startFormRequest.
 */
package ua.renlalix.auth.facebook

import androidx.lifecycle.SavedStateHandle

import com.google.android.gms.internal.mlkit_common.n0

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.wallet.list.ResponseParser
import ua.renlalix.auth.ResponseBean
import ua.renlalix.auth.api.ResponseBeanTypeToken12
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.auth.socialemail.bean.FacebookTokenSubmitBean
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel
import ua.renlalix.core.network.helpers.ParamsHolder

class FacebookFormViewModel(submitInputModel: PhoneInputModel, manager: AuthManager, savedStateHandle: SavedStateHandle) : FacebookBaseFormViewModel<PhoneInputModel>(submitInputModel, manager, savedStateHandle) {

    override fun onFacebookAuthSuccess(token: String) {
        val networkApi = manager.authApi.networkApi
        val bean = FacebookTokenSubmitBean("show_facebook_form", "submit", token)
        // The bean becomes JSON text through the API's own parser, then a JSONObject that is
        // carried as the request body.
        val jsonObject = JSONObject(networkApi.parser.convertToJsonText(bean))
        val type = ResponseBeanTypeToken12().type
        // The same type token goes to the request and to the parser below, so both use one
        // response type.
        val request = n0.i(networkApi, ParamsHolder("", null, null, jsonObject), null, type)
        val responseParser = ResponseParser(networkApi, type, 12)
        // startFormRequest gets the mapped request, not the raw one.
        val mappedRequest = request.map(GpayFunctionAdapter(3, responseParser))
        // The empty block adds nothing beyond startFormRequest's own handling.
        startFormRequest(mappedRequest) {}
    }

    override val fallbackTitleRes: Int = R.string.password_recover

    companion object {
        /** The Facebook token was accepted; the next step comes from the status check. */
        @JvmStatic
        fun onResponse(bean: ResponseBean) = Unit
    }
}
