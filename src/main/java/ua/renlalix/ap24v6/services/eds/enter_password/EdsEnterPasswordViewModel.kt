/*
 * Drives a two-stage electronic signature approval: a sign stage first, then a stamp stage. In
 * each stage the entered password is approved, the UI may be asked to confirm the returned ref,
 * and the ref's status is then polled. All progress lives in one EdsEnterPasswordData whose
 * signRef and stampRef hold the per-stage states. Every transition goes through postData, which
 * turns the data into a single EnterPasswordEvent and publishes it on stateData. The UI starts the
 * flow with approveSignPassword and answers Confirming states with onSignConfirmed,
 * onStampConfirmed or the matching error methods. After Finish it calls onProgressDismissed to ask
 * for the return home, and the stamp stage starts only once the sign stage reaches SuccessState.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import androidx.lifecycle.viewModelScope
import dynamic.components.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ua.renlalix.ap24v6.services.eds.BaseEdsViewModel
import ua.renlalix.ap24v6.services.eds.EdsApproveKeysInputData
import ua.renlalix.ap24v6.services.eds.EdsNav
import ua.renlalix.ap24v6.services.eds.EdsRefPoller
import ua.renlalix.ap24v6.services.eds.create_password.EdsApproveResponse
import ua.renlalix.ap24v6.viewmodel.ObservableValue
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.QueryParamsResponseException

/**
 * The input data carries the key info request and response. Its key type checks decide, for each
 * stage, whether the server calls run or whether approval, confirmation and polling are skipped
 * with an empty ref.
 */
class EdsEnterPasswordViewModel(
    private val edsApproveKeysInputData: EdsApproveKeysInputData
) : BaseEdsViewModel() {

    companion object {

        /**
         * Passes the polled string straight to the stage-specific callback that checkStatus was
         * given.
         */
        private fun invokeSuccessCallback(
            it: String,
            onResultCallback: (String) -> Unit
        ) = onResultCallback(it)

        /**
         * Turns a query-parameter error from the stamp approval into an ApproveErrorState on
         * stampRef. It keeps the message and param, so toViewState shows them as ApproveError
         * together with the flow's action.
         */
        private fun EdsEnterPasswordViewModel.handleQueryError(it: QueryParamsResponseException) {
            postData(
                data.copy(
                    stampRef = ApproveErrorState(
                        errorMessage = it.errorMessage,
                        param = it.param
                    )
                )
            )
        }

        /**
         * The handler ignores the thrown error and only runs the callback, so any polling failure
         * becomes a plain stage error.
         */
        private fun ErrorManagerBuilder.registerAnyError(
            onErrorCallback: () -> Unit
        ) = anyError {
            onErrorCallback()
        }

        /**
         * Routes errors of the stamp approval request. The cast inside the handler assumes it runs
         * only for errors of the class it is paired with.
         */
        private fun EdsEnterPasswordViewModel.registerApproveErrors(
            builder: ErrorManagerBuilder
        ) {
            builder.registerErrors(
                QueryParamsResponseException::class to { error: Throwable ->
                    handleQueryError(error as QueryParamsResponseException)
                }
            )
            // Any other stamp approval failure shows a generic try-again message with no param.
            builder.defaultError {
                postData(data.copy(stampRef = ApproveErrorState(errorMessage = getString(R.string.operation_failed_please_try_again_later), param = null)))
            }
        }

        /**
         * On success of the stamp approval, the returned ref moves stampRef to ApprovedState and
         * then into confirmation.
         */
        private fun EdsEnterPasswordViewModel.onApproveResponse(
            it: EdsApproveResponse
        ) = onStampApproved(
            ref = it.ref
        )


        /**
         * A poll failure in the sign stage sets signRef to ErrorState, which toViewState shows as
         * PasswordEnteredEvent unless an earlier branch matches.
         */
        private fun EdsEnterPasswordViewModel.onSignStatusError() =
            onSignStatusCheckError()


        private fun EdsEnterPasswordViewModel.onStampStatusError() =
            onStampStatusCheckError()

        /**
         * The polled value is ignored and only success matters. For the sign stage, success also
         * starts the stamp approval.
         */
        private fun EdsEnterPasswordViewModel.onSignStatusSuccess(it: String) =
            onSignStatusChecked()

        private fun EdsEnterPasswordViewModel.onStampStatusSuccess(it: String) =
            onStampStatusChecked()


        /**
         * On success of the sign approval, the returned ref moves signRef to ApprovedState and
         * then into confirmation.
         */
        private fun EdsEnterPasswordViewModel.onSignApprovedResponse(
            response: EdsApproveResponse
        ) = onSignApproved(
            ref = response.ref
        )

        /**
         * Регистрация обработчиков ошибок для подписи
         */
        private fun EdsEnterPasswordViewModel.registerSignErrors(
            builder: ErrorManagerBuilder
        ) {
            // Sign approval errors land on signRef through onSignApproveError, not on stampRef as
            // the stamp errors do.
            builder.registerErrors(
                QueryParamsResponseException::class to { error: Throwable ->
                    handleSignApproveError(this, error as QueryParamsResponseException)
                }
            )
            builder.defaultError { handleSignApproveUnknownError(this, it) }
        }

        /**
         * Обработчик искючений, выбрасываемых при подписе документа
         */
        private fun handleSignApproveError(
            model: EdsEnterPasswordViewModel,
            e: QueryParamsResponseException
        ) = model.onSignApproveError(
            errorMessage = e.errorMessage,
            param = e.param
        )

        /**
         * Обработчик исключений, выбрасываемых при подписи документа
         */
        private fun handleSignApproveUnknownError(
            model: EdsEnterPasswordViewModel,
            e: Throwable
        ) = model.onSignApproveError(
            errorMessage = model.getString(R.string.operation_failed_please_try_again_later),
            param = null
        )
    }

    /**
     * This is the only mutable state of the flow. Change it only through postData so the observed
     * view state stays in step. action falls back to "sign" when the request has no action.
     */
    private var data = EdsEnterPasswordData(
        password = null,
        signRef = LoadingState,
        stampRef = LoadingState,
        callback = edsApproveKeysInputData.edsInfoResponse.callback,
        action = edsApproveKeysInputData.edsInfoRequest.action ?: "sign",
        returnToHome = false,
        result = null
    )
    /**
     * Starts as Data with a null password, because both refs begin as LoadingState.
     */
     val stateData = ObservableValue(
        data.toViewState()
    )

    /**
     * The message text is taken as-is from the key info response for the screen to show.
     */
    val message = edsApproveKeysInputData.edsInfoResponse.message

    /**
     * This is the entry point of the flow and runs in a coroutine on Dispatchers.IO. A null
     * password is sent as an empty string. When the key type is not allowed for create, no request
     * is sent and the sign stage continues with an empty ref, which also skips its confirmation
     * and polling.
     */
    fun approveSignPassword() {
        viewModelScope.launch(Dispatchers.IO) {
            val infoRequest = edsApproveKeysInputData.edsInfoRequest
            if (edsApproveKeysInputData.isKeyTypeAllowedForCreate()) {
                startRequest(
                    approvePassword(
                        password = data.password.orEmpty(),
                        isIOS = false,
                        inn = infoRequest.clientId,
                        operationId = infoRequest.operationId,
                        operationInn = infoRequest.operationInn,
                        userType = infoRequest.userType,
                        action = "0", // sign
                        certCN = edsApproveKeysInputData.edsInfoResponse.certs.toCertCN()
                    ),
                    { onSignApprovedResponse(it) },
                    errorManager.replace { registerSignErrors(this) }
                )
            } else {
                onSignApproved(ref = "")
            }
        }
    }

    /**
     * ApprovedState has no branch in toViewState, so while it is stored the event is Data; for
     * example, signRef ApprovedState with stampRef LoadingState gives Data(password). confirmSign
     * then replaces it.
     */
    private fun onSignApproved(ref: String) {
        postData(
            data.copy(
                signRef = ApprovedState(
                    ref = ref
                )
            )
        )
        confirmSign(ref = ref)
    }

    /**
     * Setting stampRef to IdleState first makes the event PasswordCancelledEvent (signRef
     * SuccessState, stampRef IdleState) until a later stamp state replaces it. The request uses
     * the stamp client and operation ids but the same operationInn, userType and certificates as
     * the sign request.
     */
    private fun approveStampPassword() {
        postData(data.copy(stampRef = IdleState))
        val infoRequest = edsApproveKeysInputData.edsInfoRequest
        if (edsApproveKeysInputData.isKeyTypeAllowedForApprove()) {
            startRequest(
                approvePassword(
                    password = data.password.orEmpty(),
                    isIOS = false,
                    inn = infoRequest.stampClientId,
                    operationId = infoRequest.stampOperationId,
                    operationInn = infoRequest.operationInn,
                    userType = infoRequest.userType,
                    action = "1", // stamp
                    certCN = edsApproveKeysInputData.edsInfoResponse.certs.toCertCN()
                ),
                { onApproveResponse(it) },
                errorManager.replace { registerApproveErrors(this) }
            )
        } else {
            onStampApproved(ref = "")
        }
    }

    /**
     * When confirmation is required, the flow stops at Confirming and waits for the UI to call
     * onSignConfirmed or onSignConfirmError. Otherwise it continues synchronously into polling.
     */
    private fun confirmSign(ref: String) {
        if (edsApproveKeysInputData.isKeyTypeAllowedForCreate()) {
            postData(data.copy(signRef = Confirming(ref = ref)))
        } else {
            onSignConfirmed(ref = ref)
        }
    }

    /**
     * Works like confirmSign but for the stamp stage, waiting for onStampConfirmed or
     * onStampConfirmError.
     */
    private fun confirmStamp(ref: String) {
        if (edsApproveKeysInputData.isKeyTypeAllowedForApprove()) {
            postData(data.copy(stampRef = Confirming(ref = ref)))
        } else {
            onStampConfirmed(ref = ref)
        }
    }

    /**
     * A password edit only changes the published state while the event is Data, because the other
     * events do not carry the password and postData drops equal states.
     */
    fun onPasswordChanged(password: String?) = postData(data.copy(password = password))

    private fun onStampApproved(ref: String) {
        postData(
            data.copy(
                stampRef = ApprovedState(
                    ref = ref
                )
            )
        )
        confirmStamp(ref = ref)
    }

    private fun onSignApproveError(errorMessage: String?, param: String?) =
        postData(
            data.copy(
                signRef = ApproveErrorState(
                    errorMessage = errorMessage,
                    param = param
                )
            )
        )

    /**
     * The UI calls this after confirming the sign ref, or it runs directly when confirmation is
     * skipped. It moves the stage on to status polling.
     */
    fun onSignConfirmed(ref: String) {
        postData(data.copy(signRef = Confirmed(ref = ref)))
        checkSignStatus(ref = ref)
    }

    fun onStampConfirmed(ref: String) {
        postData(data.copy(stampRef = Confirmed(ref = ref)))
        checkStampStatus(ref = ref)
    }

    /**
     * ConfirmErrorState on signRef shows as ConfirmError unless an ApproveError or IdleState
     * branch comes earlier in toViewState.
     */
    fun onSignConfirmError(errorMessage: String?) =
        postData(data.copy(signRef = ConfirmErrorState(errorMessage = errorMessage)))

    fun onStampConfirmError(errorMessage: String?) =
        postData(data.copy(stampRef = ConfirmErrorState(errorMessage = errorMessage)))

    /**
     * Returns both stages to LoadingState, which shows as Data with the current password. The
     * password, action and callback are kept.
     */
    fun resetData() = postData(data.copy(signRef = LoadingState, stampRef = LoadingState))

    /**
     * Acts only when both stages have reached SuccessState and ignores the call otherwise. The
     * local copy reads the state once for both checks.
     */
    fun onProgressDismissed(result: String) {
        val data = this.data
        if (data.signRef is SuccessState && data.stampRef is SuccessState) {
            returnToHome(result = result)
        }
    }

    /**
     * Sign success is the only trigger for the stamp stage, so the stamp approval always follows a
     * finished sign stage.
     */
    private fun onSignStatusChecked() {
        postData(data.copy(signRef = SuccessState))
        approveStampPassword()
    }

    private fun onSignStatusCheckError() {
        postData(
            data.copy(
                signRef = ErrorState
            )
        )
    }

    /**
     * With signRef already SuccessState, this produces Finish with the flow's action and callback.
     */
    private fun onStampStatusChecked() = postData(data.copy(stampRef = SuccessState))

    private fun onStampStatusCheckError() {
        postData(
            data.copy(
                stampRef = ErrorState
            )
        )
    }

    /**
     * When polling is not allowed for this key type, the stage is marked checked at once, which
     * also starts the stamp stage.
     */
    private fun checkSignStatus(ref: String) {
        if (edsApproveKeysInputData.isKeyTypeAllowedForCreate()) {
            checkStatus(
                ref = ref,
                onSuccessCallback = { onSignStatusSuccess(it) },
                onErrorCallback = { onSignStatusError() }
            )
        } else {
            onSignStatusChecked()
        }
    }

    /**
     * When polling is not allowed, the stamp stage goes straight to SuccessState.
     */
    private fun checkStampStatus(ref: String) {
        if (edsApproveKeysInputData.isKeyTypeAllowedForApprove()) {
            checkStatus(
                ref = ref,
                onSuccessCallback = { onStampStatusSuccess(it) },
                onErrorCallback = { onStampStatusError() }
            )
        } else {
            onStampStatusChecked()
        }
    }

    /**
     * Polls the ref through the repository and routes the outcome to the stage callbacks. Every
     * error type ends up in onErrorCallback through the extended error manager.
     */
    private fun checkStatus(
        ref: String,
        onSuccessCallback: (String) -> Unit,
        onErrorCallback: () -> Unit
    ) {
        // The repository must be an EdsRefPoller, otherwise this cast throws
        // ClassCastException.
        val request = (repository as EdsRefPoller).pollRef(ref)
        startRequest(
            request = request,
            onSuccess = { invokeSuccessCallback(it, onSuccessCallback) },
            errorManager = errorManager.extend {
                registerAnyError(onErrorCallback)
            }
        )
    }

    private fun returnToHome(result: String) = postData(
        data = data.copy(
            result = result,
            returnToHome = true
        )
    )

    /**
     * Data is stored before the view state is built, so later copies build on it. The event is
     * published only when it differs from the current value, so observers never get the same event
     * twice in a row. For example, a password edit while SignConfirm is shown publishes nothing.
     */
    private fun postData(data: EdsEnterPasswordData) {
        this.data = data
        val newViewState = data.toViewState()
        if (newViewState != stateData.getValueOrDefault()) {
            stateData.setValue(newViewState)
        }
    }

    /**
     * The branch order sets the priority: the all-loading start, approve errors (sign before
     * stamp), IdleState, confirm errors, pending confirmations, poll errors, then finish and
     * return home. For example, signRef SuccessState with stampRef Confirming("r") gives
     * StampConfirm("r").
     */
    private fun EdsEnterPasswordData.toViewState(): EnterPasswordEvent {
        return if (signRef is LoadingState && stampRef is LoadingState) {
            Data(password = password)
        } else if (signRef is ApproveErrorState) {
            ApproveError(
                errorMessage = signRef.errorMessage,
                paramName = signRef.param,
                action = action
            )
        } else if (stampRef is ApproveErrorState) {
            ApproveError(
                errorMessage = stampRef.errorMessage,
                paramName = stampRef.param,
                action = action
            )
        } else if (signRef is IdleState || stampRef is IdleState) {
            PasswordCancelledEvent
        } else if (signRef is ConfirmErrorState) {
            ConfirmError(errorMessage = signRef.errorMessage)
        } else if (stampRef is ConfirmErrorState) {
            ConfirmError(errorMessage = stampRef.errorMessage)
        } else if (signRef is Confirming) {
            SignConfirm(ref = signRef.ref)
        } else if (stampRef is Confirming) {
            StampConfirm(ref = stampRef.ref)
        } else if (signRef is ErrorState || stampRef is ErrorState) {
            PasswordEnteredEvent
        } else if (signRef is SuccessState && stampRef is SuccessState && !returnToHome) {
            Finish(
                action = action,
                callback = callback
            )
        } else if (returnToHome) {
            // The "kep_fail" fallback applies only when result is null, which returnToHome never
            // sets.
            ReturnToHome(
                result = result ?: "kep_fail"
            )
        } else {
            // Reached for combinations no earlier branch matches, such as an ApprovedState or
            // Confirmed ref next to LoadingState.
            Data(password = password)
        }
    }

    /**
     * Opens the password creation screen with the same input data and tags it "kep_tag" in the
     * navigation config.
     */
    fun onForgotPasswordClicked() {
        getNavRouter2().navigateDefaults(
            EdsNav.create_eds_password,
            edsApproveKeysInputData,
            config = Config(
                tag = "kep_tag"
            )
        )
    }

    /**
     * Reads the request's action directly, so the "sign" default stored in data does not affect
     * the result.
     */
    fun isAuth(): Boolean {
        return edsApproveKeysInputData.edsInfoRequest.action == "auth"
    }


}
