/*
 * Drives a screen that sets a password for EDS keys. It approves the password for the sign key,
 * the stamp key or both, and reports each step by replacing the CreatePasswordState held in
 * stateData. Submitting starts an approval request, and the ref it returns moves the state to
 * KeyPasswordRequest. The confirmation result comes back through onConfirmSuccess or
 * onConfirmError. A confirmed ref is then polled, after which the flow either chains the stamp
 * approval or finishes. signStatus and stampStatus track each key's progress, and every new state
 * carries the current action and password forward.
 */
package ua.renlalix.ap24v6.services.eds.create_password

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0

import io.reactivex.Single

import java.io.File
import java.lang.reflect.Type

import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.eds.BaseEdsViewModel
import ua.renlalix.ap24v6.services.eds.EdsApproveKeysInputData
import ua.renlalix.ap24v6.services.eds.EdsRefPoller
import ua.renlalix.ap24v6.services.eds.EdsViewPdfInputData
import ua.renlalix.ap24v6.services.eds.DocumentType
import ua.renlalix.ap24v6.services.eds.EdsPdfResponseTypeToken
import ua.renlalix.ap24v6.services.eds.view_pdf.EdsViewPdfDestination
import ua.renlalix.ap24v6.services.eds.view_pdf.EdsViewPdfFragment
import ua.renlalix.ap24v6.viewmodel.ObservableValue
import ua.renlalix.ap24v6.gpay.GpayFunctionAdapter
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.router
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.plusAssign

/**
 * passwordCriteria is exposed for the view and is not read in this class; edsApproveKeysInputData
 * decides which keys take part and supplies every request parameter.
 */
class CreateEdsPasswordViewModel(
    private val edsApproveKeysInputData: EdsApproveKeysInputData,
    val passwordCriteria: EmailPasswordInputModel.PasswordCriteria
) : BaseEdsViewModel() {

    val additionalMessage: String =
        edsApproveKeysInputData.edsInfoResponse.additionalMessage

    /**
     * Starts with an empty password; a null action falls back to "sign" only for the state, while
     * isAuth reads the request's action directly.
     */
    val stateData: ObservableValue<CreatePasswordState> = ObservableValue(
        PasswordOnlyRequest(
            (edsApproveKeysInputData.edsInfoRequest.action
                ?: "sign"),
            ""
        )
    )

    /**
     * Moves from NotChecked to Confirmed when a ref arrives or is confirmed, then to StatusChecked
     * after polling.
     */
    private var signStatus: EdsPasswordCheckStatus = EdsPasswordCheckStatus.NotChecked

    private var stampStatus: EdsPasswordCheckStatus = EdsPasswordCheckStatus.NotChecked

    private fun doCheckStatusSign(ref: String) {
        // Runs after the sign ref is polled. A keyType of "2" chains the stamp approval, with its
        // subscription added to compositeDisposable; any other value finishes the flow.
        val onStatusChecked: (String) -> Unit = {
            signStatus = EdsPasswordCheckStatus.StatusChecked
            if (edsApproveKeysInputData.edsInfoRequest.keyType == "2") {
                compositeDisposable += approvePasswordForStamp().subscribe()
            } else {
                onFinish()
            }
        }
        // Without a sign key to create there is no ref to poll, so the callback runs at once with
        // an empty string and the flow still advances.
        if (edsApproveKeysInputData.isKeyTypeAllowedForCreate()) {
            doCheckStatus(ref, onStatusChecked)
        } else {
            onStatusChecked("")
        }
    }

    private fun doCheckStatusStamp(ref: String) {
        val onStatusChecked: (String) -> Unit = {
            stampStatus = EdsPasswordCheckStatus.StatusChecked
            onFinish()
        }
        // Same shortcut for the stamp key: if it is not allowed for approval, the flow finishes
        // without polling.
        if (edsApproveKeysInputData.isKeyTypeAllowedForApprove()) {
            doCheckStatus(ref, onStatusChecked)
        } else {
            onStatusChecked("")
        }
    }

    private fun doCheckStatus(ref: String, callback: (String) -> Unit) {
        // The cast requires the inherited repository to implement EdsRefPoller; otherwise it
        // throws ClassCastException before any request starts.
        val api = repository as EdsRefPoller

        val request = api.pollRef(ref)
        // Any polling error switches the state to StatusPasswordRequest instead of calling the
        // callback, so the flow stops at the status check.
        val manager: ErrorManager = errorManager.extend {
            anyError {
                onErrorCheckStatus()
            }
        }
        startRequest(request, {
            callback(it)
        }, manager)
    }

    /**
     * Requests a printable document with params {action: "print", type: typeName}, maps the
     * response to a File and opens it in EdsViewPdfFragment under the tag "kep_tag"; any failure
     * posts eds_download_error.
     */
    fun downloadPdf(type: DocumentType) {
        // Throws before any request is built when no network instance is available.
        val api: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")

        val params = JSONObject(
            api.parser.convertToJsonText(
                mapOf(
                    "action" to "print",
                    "type" to type.typeName
                )
            )
        )

        val responseType: Type = EdsPdfResponseTypeToken().type

        val request = n0.i(api, ParamsHolder("cloudacsk", null, null, params), null, responseType)

        val parsed = request.map(GpayFunctionAdapter(2, CreditLimitResponseParser(api, responseType, 8)))

        // The final cast expects the mapping chain to yield a File; anything else fails the stream
        // with ClassCastException and lands in the error branch below.
        val result = parsed.map(ChangeLoginCallback(ActionDispatcher(type, 29), 3)).map { it as File }

        startRequest(result,
        { file: File ->
            router.navigateToFragmentDefaults(
                EdsViewPdfFragment::class,
                EdsViewPdfInputData(type, file),
                Config(tag = "kep_tag")
            )
        },
        errorManager.extend {
            anyError {
                errorData.postValue(Message.Res(R.string.eds_download_error))
            }
        })
    }

    fun isAuth() = edsApproveKeysInputData.edsInfoRequest.action == "auth"

    /**
     * Moves to ConfirmPasswordRequest with the same action and password, and posts the message
     * separately through errorData.
     */
    fun onConfirmError(message: Message) {
        stateData.value = ConfirmPasswordRequest(
            stateData.value.action, stateData.value.password
        )
        errorData.postValue(message)
    }

    /**
     * Marks the confirmed key, shows ApprovePasswordRequest, then polls that key's ref.
     */
    fun onConfirmSuccess(keyType: EdsSignType, ref: String) {
        if (keyType == EdsSignType.Sign) {
            signStatus = EdsPasswordCheckStatus.Confirmed
        } else {
            stampStatus = EdsPasswordCheckStatus.Confirmed
        }
        stateData.value = ApprovePasswordRequest(
            stateData.value.action, stateData.value.password
        )
        if (keyType == EdsSignType.Sign) {
            doCheckStatusSign(ref)
        } else {
            doCheckStatusStamp(ref)
        }
    }

    /**
     * Every keystroke resets the state to PasswordOnlyRequest, dropping any error or ref held by
     * the previous state.
     */
    fun onPasswordTextChange(newPassword: String) {
        stateData.value = PasswordOnlyRequest(stateData.value.action, newPassword)
    }

    fun onProgressDismissed() {
        // Acts only after onFinish has set the finish state; in any other state, dismissing the
        // progress does nothing.
        if (stateData.value is CreatePasswordStateFinish) {
            val finishState = stateData.value as CreatePasswordStateFinish
            onReturnToHome(result = "kep_success")
        }
    }

    /**
     * The result travels as the state's tag, for example "kep_success" from onProgressDismissed.
     */
    internal fun onReturnToHome(result: String) {
        stateData.value = TaggedPasswordRequest(
            stateData.value.action, stateData.value.password, result
        )
    }

    fun onSubmitButtonClick() {
        stampStatus = EdsPasswordCheckStatus.NotChecked
        signStatus = EdsPasswordCheckStatus.NotChecked
        onApprovePassword()
        // Sign approval runs first when the sign key can be created; otherwise approval starts
        // with the stamp. The success lambdas are empty because outcomes arrive through stateData.
        if (edsApproveKeysInputData.isKeyTypeAllowedForCreate()) {
            startRequest(approvePasswordForSign()) {
            }
        } else {
            startRequest(approvePasswordForStamp()) {
            }
        }
    }

    // The emitter is never signalled; the outcome is reported through stateData.
    private fun approvePasswordForSign(): Single<Unit> {
        return Single.create {
            if (edsApproveKeysInputData.isKeyTypeAllowedForCreate()) {
                // The sign call passes clientId, operationId and "0", while the stamp call passes
                // stampClientId, stampOperationId and "1"; the password is read from the current
                // state at subscription time.
                startRequest(edsApproveKeysInputData.edsInfoRequest.run {
                    approvePassword(
                        stateData.value.password,
                        true, clientId, operationId, operationInn, userType, "0",
                        edsApproveKeysInputData.edsInfoResponse.certs.toCertCN()
                    )
                }, { r ->
                    onConfirmRefReceived(EdsSignType.Sign, r.ref)
                }, errorManager.replace {
                    // A QueryParamsResponseException shows its message and param through
                    // CreatePasswordStateApprovePasswordResponseError; any other error ends in
                    // StampPasswordRequest via onFatalError.
                    registerErrors(
                        QueryParamsResponseException::class to { error: Throwable ->
                            val exception = error as QueryParamsResponseException
                            onApprovePasswordResponseError(exception.message.orEmpty(), exception.param.orEmpty())
                        }
                    )
                    defaultError {
                        onFatalError()
                    }
                })
            } else {
                // With no sign key to create, an empty ref is reported so the confirm step still
                // runs.
                onConfirmRefReceived(EdsSignType.Sign, "")
            }
        }
    }

    // The emitter is never signalled; the outcome is reported through stateData.
    private fun approvePasswordForStamp(): Single<Unit> {
        return Single.create {
            if (edsApproveKeysInputData.isKeyTypeAllowedForApprove()) {
                startRequest(edsApproveKeysInputData.edsInfoRequest.run {
                    approvePassword(
                        stateData.value.password,
                        true, stampClientId, stampOperationId, operationInn, userType, "1",
                        edsApproveKeysInputData.edsInfoResponse.certs.toCertCN()
                    )
                }, { r ->
                    onConfirmRefReceived(EdsSignType.Stamp, r.ref)
                }, errorManager.extend {
                    // Stamp errors extend the base manager with only the query-params case; no
                    // defaultError is set here.
                    registerErrors(
                        QueryParamsResponseException::class to { error: Throwable ->
                            val exception = error as QueryParamsResponseException
                            onApprovePasswordResponseError(exception.message.orEmpty(), exception.param.orEmpty())
                        }
                    )
                })
            } else {
                onConfirmRefReceived(EdsSignType.Stamp, "")
            }
        }
    }

    private fun onApprovePassword() {
        signStatus = EdsPasswordCheckStatus.NotChecked
        stampStatus = EdsPasswordCheckStatus.NotChecked
    }

    /**
     * A null message or param becomes an empty string before it reaches the state.
     */
    private fun onApprovePasswordResponseError(message: String, param: String) {
        stateData.value = CreatePasswordStateApprovePasswordResponseError(
            stateData.value.action, stateData.value.password, message, param
        )
    }

    /**
     * Example: a sign ref "R1" sets signStatus to Confirmed and the state to
     * KeyPasswordRequest(Sign, action, password, "R1"), which hands the ref to the confirm step.
     */
    private fun onConfirmRefReceived(keyType: EdsSignType, ref: String) {
        if (keyType == EdsSignType.Sign) {
            signStatus = EdsPasswordCheckStatus.Confirmed
        } else {
            stampStatus = EdsPasswordCheckStatus.Confirmed
        }
        stateData.value = KeyPasswordRequest(
            keyType, stateData.value.action, stateData.value.password, ref
        )
    }

    private fun onErrorCheckStatus() {
        stateData.value = StatusPasswordRequest(
            stateData.value.action, stateData.value.password
        )
    }

    private fun onFatalError() {
        stateData.value = StampPasswordRequest(
            stateData.value.action, stateData.value.password
        )
    }

    private fun onFinish() {
        // The callback from edsInfoResponse is carried in the finish state together with the
        // action and password.
        stateData.value = CreatePasswordStateFinish(
            stateData.value.action, stateData.value.password, edsApproveKeysInputData.edsInfoResponse.callback
        )
    }

}
