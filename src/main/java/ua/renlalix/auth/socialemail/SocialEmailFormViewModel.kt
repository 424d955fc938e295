/*
 * Turns the email form and the Facebook sign-in into network requests. Each path puts a command
 * bean with cmd "show_social_email_form" and action "submit" into a JSON body inside a
 * ParamsHolder. It sends the request through n0.i and parses the reply into a ResponseBean using a
 * type token. It then hands the result to startFormRequest with a callback that does nothing.
 * showFragmentLiveData is a SingleLiveData that the fragment observes for navigation.
 */
package ua.renlalix.auth.socialemail

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.google.android.gms.internal.mlkit_common.n0

import dynamic.components.ValidatableComponent

import java.lang.reflect.Type

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.auth.ResponseBean
import ua.renlalix.auth.api.ResponseBeanTypeToken11
import ua.renlalix.auth.api.ResponseBeanTypeToken13
import ua.renlalix.auth.facebook.FacebookBaseFormViewModel
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.auth.socialemail.bean.EmailSocialSubmitBean
import ua.renlalix.auth.socialemail.bean.FacebookTokenSubmitBean
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData

class SocialEmailFormViewModel(
    emailPasswordInputModel: PhoneInputModel,
    manager: AuthManager,
    savedStateHandle: SavedStateHandle
) : FacebookBaseFormViewModel<PhoneInputModel>(emailPasswordInputModel, manager, savedStateHandle) {

    val showFragmentLiveData: MutableLiveData<Fragment> = SingleLiveData()

    override val fallbackTitleRes = R.string.registration

    /**
     * The token goes in the facebookToken field. The same type token is used to build the request
     * and to parse its reply.
     */
    override fun onFacebookAuthSuccess(token: String) {
        val networkApi: NetworkApi = manager.authApi.networkApi
        val bean = FacebookTokenSubmitBean("show_social_email_form", "submit", token)
        val jsonObject = JSONObject(networkApi.parser.convertToJsonText(bean))
        val type: Type = ResponseBeanTypeToken13().type
        val request = n0.i(networkApi, ParamsHolder("", null, null, jsonObject), null, type)
            .map { networkApi.parser.convertFromJsonText<ResponseBean>(it, type) }
        startFormRequest(request) { ignoreFacebookResult(it) }
    }

    fun onSubmitButtonClick(email: ValidatableComponent<String>) {
        // A failed check posts the component to validateFailAfterSubmitData and stops there, so no
        // request is sent.
        if (validateFields(email).not()) {
            validateFailAfterSubmitData.value = email
            return
        }

        // The non-null assertion throws NullPointerException if getData still returns null after
        // validation has passed.
        val data = email.getData()!!
        val networkApi: NetworkApi = manager.authApi.networkApi
        val bean = EmailSocialSubmitBean("show_social_email_form", "submit", data)
        val jsonObject = JSONObject(networkApi.parser.convertToJsonText(bean))
        // This path uses ResponseBeanTypeToken11, while the Facebook path uses
        // ResponseBeanTypeToken13.
        val type: Type = ResponseBeanTypeToken11().type
        val request = n0.i(networkApi, ParamsHolder("", null, null, jsonObject), null, type)
            .map { networkApi.parser.convertFromJsonText<ResponseBean>(it, type) }
        startFormRequest(request) { onResponse(it) }
    }

    /**
     * Both callbacks are static no-ops. Index 0 of SocialEmailLambdaDispatcher calls
     * ignoreFacebookResult directly.
     */
    companion object {
        // The submit response needs no further handling here.
        @JvmStatic
        fun onResponse(responseBean: ResponseBean) {
        }

        // The Facebook token response needs no further handling here.
        @JvmStatic
        fun ignoreFacebookResult(responseBean: ResponseBean) {
        }
    }

}
