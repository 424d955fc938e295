/*
 * Runs a password screen that approves a signing key, a stamp key or both, then polls the server
 * until each approval is handled. Every screen change goes through dispatch, which passes the
 * current state and an action to reduce and stores the result in stateLiveData. signStatus and
 * stampStatus are tracked beside that state. Submitting resets both statuses and approves the sign
 * key first, or the stamp key if no sign key applies. After an outside caller reports confirmation
 * through onConfirmSuccess, status polling runs and may chain into stamp approval before
 * FinishState and then ResultState are reached.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import androidx.lifecycle.MutableLiveData
import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.p24core.activity.BaseP24ViewModel

class CreateEdsPasswordViewModel(
    private val edsApproveKeysInputData: EdsApproveKeysInput,
    private val passwordCriteria: EmailPasswordInputModel.PasswordCriteria
) : BaseP24ViewModel(false) {

    private val additionalMessage: String = edsApproveKeysInputData.approveInfo().additionalMessage
    /**
     * The state starts non-null because dispatch drops every action while the value is null. The
     * action falls back to "sign" when the request has none, and the password starts empty.
     */
    private val stateLiveData: MutableLiveData<CreatePasswordState?> = MutableLiveData(
        PasswordEnteredState(
            edsApproveKeysInputData.infoRequest().action ?: "sign", ""
        )
    )

    private val edsController: EdsController by inject()
    /**
     * These move from NotChecked to Confirmed when an approval or confirmation succeeds, and to
     * StatusChecked once polling for that key succeeds.
     */
    private var signStatus = Signed.NotChecked
    private var stampStatus = Signed.NotChecked

    private fun approvePasswordForSign() {
        val request = edsApproveKeysInputData.infoRequest()
        // When the key type has no signing part, no request is sent. An empty ref is dispatched
        // instead so the flow still advances.
        if (EdsLinkChecker.isSign(request.keyType)) {
            // The sign path passes signType "0" and the request's clientId and operationId. The
            // password comes from the current state, which SubmitAction keeps.
            EdsLinkChecker.approveRequest(
                edsController = edsController,
                password = stateLiveData.value?.password,
                remember = true,
                clientId = request.clientId,
                operationId = request.operationId,
                operationInn = request.operationInn,
                userType = request.userType,
                signType = "0",
                certificates = edsApproveKeysInputData.approveInfo().certs.certificates
            ).startRequest(
                    { dispatch(ApprovePasswordSuccess(EdsKeyType.Sign, it.ref)) },
                    errorManager.createCustomHandler {
                        // A QueryParamsResponseException becomes a field-level error with its
                        // message and param. Any other failure falls to the default action below.
                        registerAction<QueryParamsResponseException> {
                            dispatch(ApprovePasswordResponseError(it.message, it.param))
                        }
                        registerDefaultAction { dispatch(ApproveErrorAction) }
                    }
            )
        } else {
            dispatch(ApprovePasswordSuccess(EdsKeyType.Sign, ""))
        }
    }

    private fun approvePasswordForStamp() {
        val request = edsApproveKeysInputData.infoRequest()
        if (EdsLinkChecker.isStamp(request.keyType)) {
            // The stamp path differs from the sign path in its stampClientId, stampOperationId and
            // signType "1". Its handler registers only the param exception, so other errors
            // dispatch nothing from this code.
            EdsLinkChecker.approveRequest(
                edsController = edsController,
                password = stateLiveData.value?.password,
                remember = true,
                clientId = request.stampClientId,
                operationId = request.stampOperationId,
                operationInn = request.operationInn,
                userType = request.userType,
                signType = "1",
                certificates = edsApproveKeysInputData.approveInfo().certs.certificates
            ).startRequest(
                    { dispatch(ApprovePasswordSuccess(EdsKeyType.Stamp, it.ref)) },
                    errorManager.createHandler {
                        registerAction<QueryParamsResponseException> {
                            dispatch(ApprovePasswordResponseError(it.message, it.param))
                        }
                    }
            )
        } else {
            dispatch(ApprovePasswordSuccess(EdsKeyType.Stamp, ""))
        }
    }

    /**
     * reduce runs on the current value, and its result replaces it. If the value is null, the
     * action is ignored and the state stays null.
     */
    private fun dispatch(action: CreatePasswordAction) {
        stateLiveData.value =
                stateLiveData.value?.let { reduce(action, it) }
    }

    // polls the status, retrying with a delay until it is handled
    private fun doCheckStatus(ref: String, attempt: Int, delay: Long, onSuccess: (String) -> Unit) {
        // The first request is made with attempt 0 and delay 0. Each reconnect asks again with the
        // attempt increased by one and a 2000 ms delay, so the third request uses attempt 2 and
        // delay 2000. A failed request dispatches CheckStatusErrorAction, and polling stops.
        EdsLinkChecker.checkStatusRequest(ref, attempt, delay).startRequest(
                {
                    EdsLinkChecker.handleCheckStatus(
                            status = it,
                            onSuccess = onSuccess,
                            onReconnect = { doCheckStatus(ref, attempt + 1, 2000L, onSuccess) }
                    )
                },
                errorManager.createHandler {
                    onError { dispatch(CheckStatusErrorAction) }
                }
        )
    }

    private fun doCheckStatusSign(ref: String) {

        // Once the sign status is checked, the stamp approval starts if the key type calls for a
        // stamp after signing. Otherwise the flow finishes with "kep_success".
        val onSuccess = { _: String ->
            signStatus = Signed.StatusChecked
            if (EdsLinkChecker.isStampAfterSign(edsApproveKeysInputData.infoRequest().keyType)) {
                approvePasswordForStamp()
            } else {
                dispatch(ShowKepSuccessAction("kep_success"))
            }
        }

        // Without a sign key, polling is skipped and the success path runs at once.
        if (EdsLinkChecker.isSign(edsApproveKeysInputData.infoRequest().keyType)) {
            doCheckStatus(ref, 0, 0, onSuccess)
        } else {
            onSuccess("")
        }
    }

    private fun doCheckStatusStamp(ref: String) {

        val onSuccess = { _: String ->
            stampStatus = Signed.StatusChecked
            dispatch(ShowKepSuccessAction("kep_success"))
        }

        if (EdsLinkChecker.isStamp(edsApproveKeysInputData.infoRequest().keyType)) {
            doCheckStatus(ref, 0, 0, onSuccess)
        } else {
            onSuccess("")
        }
    }

    /**
     * Each branch carries the current action and password into the new state. The one exception is
     * PasswordChangedAction, which replaces the password. SubmitAction and ApprovePasswordSuccess
     * also update the status fields as a side effect.
     */
    private fun reduce(action: CreatePasswordAction, state: CreatePasswordState) =
            when (action) {
                is PasswordChangedAction ->
                    PasswordEnteredState(
                            action = state.action,
                            password = action.password
                    )
                is SubmitAction -> {

                    stampStatus = Signed.NotChecked
                    signStatus = Signed.NotChecked

                    PasswordResetState(
                            action = state.action,
                            password = state.password
                    )
                }
                is ApprovePasswordSuccess -> {
                    if (action.keyType == EdsKeyType.Sign) {
                        signStatus = Signed.Confirmed
                    } else {
                        stampStatus = Signed.Confirmed
                    }
                    // ref is empty when approval was skipped because the key type did not need it.
                    ApprovedState(
                            action = state.action,
                            password = state.password,
                            ref = action.ref,
                            keyType = action.keyType
                    )
                }
                is ConfirmErrorAction ->
                    ConfirmErrorState(
                            action = state.action,
                            password = state.password
                    )
                is ConfirmSuccessAction ->
                    ConfirmingState(
                            action = state.action,
                            password = state.password
                    )
                is ApproveErrorAction ->
                    ApproveErrorState(
                            action = state.action,
                            password = state.password
                    )
                is ShowKepSuccessAction ->
                    FinishState(
                            action = state.action,
                            password = state.password,
                            callback = edsApproveKeysInputData.approveInfo().callback,
                            callbackAction = action.value
                    )
                is FinishCallbackAction ->
                    ResultState(
                            action = state.action,
                            password = state.password,
                            result = action.result
                    )
                is CheckStatusErrorAction -> {
                    CheckErrorState(
                            action = state.action,
                            password = state.password
                    )
                }
                is ApprovePasswordResponseError -> {
                    CreatePasswordStateApprovePasswordResponseError(
                            action = state.action,
                            password = state.password,
                            errorMessage = action.errorMessage,
                            param = action.param
                    )
                }
            }

    fun getAdditionalMessage() = additionalMessage

    fun getPasswordCriteria() = passwordCriteria

    fun getStateLiveData() = stateLiveData

    /**
     * This is true only for an exact "auth" match, and false when the action is null.
     */
    fun isAuth() = edsApproveKeysInputData.infoRequest().action == "auth"

    fun onConfirmError(message: NetworkError) {
        // The state changes before errorData is set, so an observer reacting to the error already
        // sees ConfirmErrorState.
        dispatch(ConfirmErrorAction)
        errorData.value = message
    }

    /**
     * The key is marked Confirmed and the state moves to ConfirmingState before polling starts for
     * the matching key type.
     */
    fun onConfirmSuccess(keyType: EdsKeyType, ref: String) {
        if (keyType == EdsKeyType.Sign) {
            signStatus = Signed.Confirmed
        } else {
            stampStatus = Signed.Confirmed
        }
        dispatch(ConfirmSuccessAction)
        if (keyType == EdsKeyType.Sign) {
            doCheckStatusSign(ref)
        } else {
            doCheckStatusStamp(ref)
        }
    }

    fun onFinishCallback(result: String) {
        dispatch(FinishCallbackAction(result))
    }

    fun onPasswordTextChange(newPassword: String) {
        dispatch(PasswordChangedAction(newPassword))
    }

    fun onProgressDismissed() {
        // Only a FinishState triggers the result, and it passes the stored callback along. Any
        // other state, including null, leaves everything unchanged.
        stateLiveData.value.let {
            if (it is FinishState) dispatch(FinishCallbackAction(it.callback))
        }
    }

    fun onSubmitButtonClick() {

        // update with default value
        stampStatus = Signed.NotChecked
        signStatus = Signed.NotChecked

        // SubmitAction comes before the approval call so that the approval reads its password from
        // the new PasswordResetState.
        dispatch(SubmitAction)

        // The sign approval goes first, and the stamp is approved only after the sign status
        // check. Without a sign key, the flow goes straight to the stamp.
        if (EdsLinkChecker.isSign(edsApproveKeysInputData.infoRequest().keyType)) {
            approvePasswordForSign()
        } else {
            approvePasswordForStamp()
        }
    }

}
