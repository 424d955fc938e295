/*
 * Backs the email and password form and its password-only variant: it validates input, drives the
 * strength indicator and sends the submit request through the auth manager's network API. Typing
 * goes through onPasswordTextChange into validatePassword, which feeds PasswordReliabilityView and
 * posts errors to passwordErrorData once a submit has been tried. Each submit overload checks its
 * components, builds an ordered body with cmd, fingerprint, location and action, and starts the
 * request with startFormRequest. Type selects the variant; the two factories pass CHANGE_PASSWORD
 * or PASSWORD_AND_EMAIL.
 */
package ua.renlalix.auth.emailpassword

import android.location.Location
import android.text.Editable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.google.android.gms.internal.mlkit_common.n0

import dynamic.components.ValidatableComponent

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.ap24v6.services.transfer.settings.SettingsLambdaDispatcher
import ua.renlalix.ap24v6.wallet.list.ResponseParser
import ua.renlalix.auth.ResponseBean
import ua.renlalix.auth.api.ResponseBeanTypeToken19
import ua.renlalix.auth.api.ResponseBeanTypeToken9
import ua.renlalix.auth.base.AuthBaseViewModel
import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.core.network.helpers.ParamsHolder

class EmailPasswordFormViewModel(
    val type: Type,
    inputModel: EmailPasswordInputModel,
    manager: AuthManager,
    savedStateHandle: SavedStateHandle
) : AuthBaseViewModel<EmailPasswordInputModel>(inputModel, manager, savedStateHandle) {

    /**
     * Last password text that was handled; change callbacks that repeat the same text skip
     * validation and do not emit the strength level again.
     */
    private var lastEtPasswordValue = ""
    /**
     * Set by either submit overload and never reset; until it is set, validatePassword posts no
     * error.
     */
    private var wasSubmitButtonClicked = false

    val passwordCriteriaData = MutableLiveData<EmailPasswordInputModel.PasswordCriteria>()
    val passwordErrorData = MutableLiveData<String>()

    init {
        passwordCriteriaData.postValue(inputModel.passwordCriteria)
        manager.successCallback = CaseInvoker(inputModel, 24)
    }

    fun getEmail() = inputModel.email

    fun getPhone() = inputModel.phone

    fun isOnlyPassword() = type == Type.CHANGE_PASSWORD

    fun onPasswordTextChange(editable: Editable, passwordReliabilityView: PasswordReliabilityView) {
        if (lastEtPasswordValue == editable.toString()) return
        validatePassword(editable, passwordReliabilityView)
        lastEtPasswordValue = editable.toString()
    }

    fun onSubmitButtonClick(
        email: ValidatableComponent<String>,
        password: ValidatableComponent<String>
    ) {
        wasSubmitButtonClicked = true
        // The email is validated only when it differs from the one already known
        val isValidEmail = !inputModel.email.equals(email.getData()) && !validateFields(email)
        val isValidPassword = validateFields(password)

        // isValidEmail is true only when the entered email differs from the known one and its
        // validation fails, so it flags a rejected new email. That case is reported first, and a
        // password failure is posted only when there is no such email failure.
        if (isValidEmail) {
            validateFailAfterSubmitData.value = email
        } else if (!isValidPassword) {
            validateFailAfterSubmitData.value = password
        }

        // Sends only when no new email was rejected and the password passed; for example, an
        // unchanged email with a valid password is sent even though the email was never validated.
        if (isValidEmail.not() && isValidPassword) {
            val emailValue: String = email.getData()
            val passwordValue: String = password.getData()
            val authApi = manager.authApi
            val params = mapOf("email" to emailValue, "password" to passwordValue)
            // LinkedHashMap keeps insertion order, so the JSON lists email and password before
            // cmd, fingerprint, lat, lon and action.
            val body = LinkedHashMap<String, Any>()
            if (params.isNotEmpty()) {
                body.putAll(params)
            }
            body["cmd"] = "show_email_password_form"
            body["fingerprint"] = ""
            val lastLocation: Location = LocationHelper.lastLocation
            body["lat"] = lastLocation.latitude
            body["lon"] = lastLocation.longitude
            body["action"] = "submit"
            val networkApi = authApi.networkApi
            // The body is turned into JSON text by the network API's parser and then parsed back
            // into a JSONObject for ParamsHolder.
            val jsonObject = JSONObject(networkApi.parser.convertToJsonText(body))
            // Token 9 supplies the response type, and ResponseParser gets that same type together
            // with index 9; the password-only overload pairs token 19 with 19 in the same way.
            val responseType = ResponseBeanTypeToken9().type
            val request = n0.i(networkApi, ParamsHolder(null, null, null, jsonObject), null, responseType)
                .map(GpayFunctionAdapter(3, ResponseParser(networkApi, responseType, 9)))
            startFormRequest(request) { SettingsLambdaDispatcher(23).invoke(it) }
        }
    }

    /**
     * Password-only submit for the CHANGE_PASSWORD variant: no email is read, the cmd is
     * show_change_password_form, and a failed password is not posted to
     * validateFailAfterSubmitData here.
     */
    fun onSubmitButtonClick(password: ValidatableComponent<String>) {
        wasSubmitButtonClicked = true
        val isValidPassword = validateFields(password)

        if (isValidPassword) {
            val passwordValue: String = password.getData()
            val authApi = manager.authApi
            val params = mapOf("password" to passwordValue)
            val body = LinkedHashMap<String, Any>()
            if (params.isNotEmpty()) {
                body.putAll(params)
            }
            body["cmd"] = "show_change_password_form"
            body["fingerprint"] = ""
            val lastLocation: Location = LocationHelper.lastLocation
            body["lat"] = lastLocation.latitude
            body["lon"] = lastLocation.longitude
            body["action"] = "submit"
            val networkApi = authApi.networkApi
            val jsonObject = JSONObject(networkApi.parser.convertToJsonText(body))
            val responseType = ResponseBeanTypeToken19().type
            val request = n0.i(networkApi, ParamsHolder(null, null, null, jsonObject), null, responseType)
                .map(GpayFunctionAdapter(3, ResponseParser(networkApi, responseType, 19)))
            startFormRequest(request) { SettingsLambdaDispatcher(24).invoke(it) }
        }
    }

    /**
     * Before any submit this only updates the strength view through checkPassword. Afterwards, an
     * empty field posts the empty-field string; otherwise the result message is posted unless its
     * level is NONE. The maxSymbols message comes with NONE, so it never reaches
     * passwordErrorData. checkPassword is called without forceEmit, so its result is never null
     * here.
     */
    fun validatePassword(editable: Editable, passwordReliabilityView: PasswordReliabilityView) {
        if (wasSubmitButtonClicked && editable.isEmpty()) {
            passwordErrorData.value = getString(R.string.dc_field_is_empty)
            return
        }

        val validateResult = passwordReliabilityView.checkPassword(editable)
        if (validateResult != null && wasSubmitButtonClicked &&
            validateResult.level != PasswordReliabilityView.PasswordLevel.NONE
        ) {
            passwordErrorData.value = validateResult.message
        }
    }

    /**
     * Picked by the factories: CHANGE_PASSWORD comes from ChangePasswordFormFactory and
     * PASSWORD_AND_EMAIL from PasswordAndEmailFormFactory.
     */
    enum class Type {
        CHANGE_PASSWORD,
        PASSWORD_AND_EMAIL
    }

    companion object {
        // Nothing to do once the email and password form is accepted
        @JvmStatic
        fun onResponse(bean: ResponseBean) {
        }

        /**
         * Uses a fresh BiometricApi to turn off biometric activation in the app and to clear the
         * asked-about-biometric flag for the input model's phone.
         */
        @JvmStatic
        fun create(inputModel: EmailPasswordInputModel) {
            val api = BiometricApi.createBiometricApi()
            api.saveBiometricStateActivationInApp(false)
            api.resetAskedAboutBiometricBefore(inputModel.phone)
        }

        // Nothing to do once the new password is accepted
        @JvmStatic
        fun onSecondaryResponse(bean: ResponseBean) {
        }
    }
}
