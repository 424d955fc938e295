/*
 * Drives the change-password flow in three steps. onNextButtonClicked sends a "changepassword"
 * request with the plain password and maps the response to a String reference. startConfirm passes
 * that reference, with changePasswordConfirmResultLauncher, into a confirmation call whose result
 * is added to compositeDisposable. On ConfirmSuccess the launcher calls changePasswordCheck, which
 * either uses the returned data directly or polls changePasswordRepository, then navigates to the
 * result screen. Confirmation failures go to errorData, polling failures set stateData to
 * State.Error, and onRepeatClick repeats only the polling step.
 */
package ua.renlalix.ap24v6.services.change_password

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import java.io.Serializable
import org.json.JSONObject
import ua.renlalix.ap24.R
import unnamed.ConfirmActivityResultHolderParams
import unnamed.ConfirmFlowFactory
import ua.renlalix.ap24v6.flutterbridge.RequestSource
import ua.renlalix.ap24v6.network.ActionType
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.repositories.ChainMapFunction
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.change_login.ChangeLoginActionHandler
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback
import ua.renlalix.ap24v6.services.statements.PollingRequest
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

class ChangePasswordViewModel(private val changePasswordRepository: ChangePasswordMarker = ChangePasswordMarker()) :
    BaseP24ViewModel(), LauncherProvider {

    /**
     * Built once at construction and exposed through getActivityResultLaunchers. Every result
     * first clears progress. Only ConfirmSuccess continues the flow; the failure outcomes become
     * errorData messages.
     */
    private val changePasswordConfirmResultLauncher =
        ConfirmFlowFactory(
            ConfirmActivityResultHolderParams(checkResultType = ActionType.CHANGE_PASSWORD),
            {
                progress(false)
                when (it) {
                    is ConfirmSuccess -> changePasswordCheck(it.additionalData)
                    is AuthFailure -> errorData.value = it.message
                    is ConfirmCancel -> errorData.value =
                        Message.Res(R.string.cs_errorCode_decline)
                    is ConfirmTimeout -> errorData.value =
                        Message.Res(R.string.cs_errorCode_timeout)
                }
            },
            0
        ).createRequest()

    override fun getActivityResultLaunchers(): List<AuthProvider> =
        listOf(
            changePasswordConfirmResultLauncher
        )

    /**
     * Starts as Normal, so the form is the initial state before any polling error.
     */
    val stateData = MutableLiveData<State>(State.Normal)

    /**
     * Loading state for the polling request only; the first request gets a fresh, unobserved
     * MutableLiveData.
     */
    val changePasswordProgressData = MutableLiveData<Boolean>()

    /**
     * The reference is the String produced by onNextButtonClicked. The InitListener shows progress
     * while initialisation runs and hides it afterwards.
     */
    private fun startConfirm(reference: String) {
        compositeDisposable += h4.a(
            SharedState(), W3.a(), reference,
            changePasswordConfirmResultLauncher,
            object : InitListener {

                override fun onStartInit() {
                    progress(true)
                }

                override fun onStopInit() {
                    progress(false)
                }

            },
            null, null, null, false, null, 1008
        )
    }

    fun onNextButtonClicked(newPassword: String) {
        progress(true)
        // Throws IllegalStateException when j0.a is null, before any request is made.
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // The map is turned into JSON text by the API's parser and then parsed back into a
        // JSONObject for ParamsHolder.
        val params = JSONObject(
            netApi.parser.convertToJsonText(
                mapOf("action" to "changepassword", "passwordPlain" to newPassword)
            )
        )
        val type = StringMapResponseType().type
        // onSuccess casts the mapped result to String, so the last map stage must emit a String or
        // a ClassCastException follows.
        n0.i(netApi, ParamsHolder("changepassword", null, null, params), null, type)
            .map(ChainMapFunction(1, CreditLimitResponseParser(netApi, type, 6)))
            .map(ChangeLoginCallback(ChangeLoginActionHandler(3), 1))
            .startRequest(onSuccess = {
                startConfirm(it as String)
            }, errorManager = this.errorManager.extend {
                // Hides the progress shown at the start of this method when the request fails.
                anyError { progress(false) }
            }, loadingState = MutableLiveData<Boolean>())
    }

    /**
     * Given a ChangePasswordResponse, for example ConfirmSuccess.additionalData, it navigates at
     * once. Given null, it polls the repository for the response first.
     */
    private fun changePasswordCheck(serializable: Serializable? = null) {
        fun onSuccess(changePasswordResponse: ChangePasswordResponse) {
            progress(false)
            progressData.value = false
            stateData.value = State.Normal
            // The result screen receives isSuccess, fingerprintPassword and message from the
            // response.
            getNavRouter2().navigate(ChangePassword.result, ChangePasswordResultFragment.InputModel(
                changePasswordResponse.isSuccess,
                changePasswordResponse.fingerprintPassword,
                changePasswordResponse.message
            ), config = Config(singleTop = true, addToBackStack = false))
            progress(false)
        }

        if (serializable != null) {
            onSuccess(serializable as ChangePasswordResponse)
            return
        }
        // Each polled emission is cast to ChangePasswordResponse, delivered via ioToMain, and
        // tracked in changePasswordProgressData.
        PollingRequest(
            RequestSource(changePasswordRepository, 17),
            32000L,
            ChangeLoginActionHandler(2),
            1000L
        ).build()
            .map { it as ChangePasswordResponse }
            .ioToMain()
            .startRequest(
                onSuccess = ::onSuccess, errorManager = this.errorManager.replace {
                    anyError {
                        // Any polling error is stored with its throwable, so the UI can switch
                        // from the form to the error view.
                        stateData.value = State.Error(it)
                    }
                }, loadingState = changePasswordProgressData
            )
    }

    /**
     * Calls changePasswordCheck with null, so it re-polls without resending the request or
     * repeating confirmation.
     */
    fun onRepeatClick() {
        changePasswordCheck()
    }

    sealed class State {
        object Normal : State()

        /**
         * Carries the failure so the error view can be built from it.
         */
        class Error(val throwable: Throwable) : State()
    }
}
