/*
 * Drives a two-step key approval for a password the user enters: first the sign key, then the
 * stamp key. Each key goes to EdsController.approveKey, is confirmed, and is then polled for
 * status. All progress lives in one EdsEnterPasswordState held by a Store: reduce computes each
 * next state, onAction starts follow-up work for five action types, and every new state is mapped
 * by toViewState and posted to getStateData. The order is fixed: onNextButtonClicked starts the
 * sign leg, SignSuccess starts the stamp leg, and Success is shown only when both legs succeed. A
 * key type without a sign or stamp key skips that leg's requests but still passes through the same
 * actions.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dynamic.components.R
import ua.renlalix.ap24v6.common.mvi.redux.store.Store
import ua.renlalix.core.navigation.navigator
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.p24core.activity.BaseP24ViewModel

/**
 * The input supplies everything the requests need: client and operation ids for both legs, the key
 * type, the certificate id, the callback and the requested action.
 */
class EdsEnterPasswordViewModel(private val edsApproveKeysInputData: EdsApproveKeysInput) : BaseP24ViewModel(false) {
    val message = edsApproveKeysInputData.approveData.message
    /**
     * postValue can be called from any thread, but if several states are posted before the main
     * thread runs, observers get only the last one, so short-lived states such as Loading may
     * never be seen.
     */
    private val _stateData = MutableLiveData<EdsEnterPasswordViewState>()

    fun getStateData(): LiveData<EdsEnterPasswordViewState> = _stateData
    /**
     * The initial state has both statuses Idle, so toViewState first shows EnterPassword. A
     * request without an action falls back to "sign", which Success later receives.
     */
    private val store = Store(
        EdsEnterPasswordState(
            password = null,
            signStatus = EdsApproveStatus.Idle,
            stampStatus = EdsApproveStatus.Idle,
            callback = edsApproveKeysInputData.approveData.callback,
            action = edsApproveKeysInputData.request.action ?: "sign",
            dismissResult = null
        ),
        reducer = ::reduce,
        stateValue = {
            _stateData.postValue(toViewState(it))
        },
        action = ::onAction
    )
    private val edsController: EdsController by inject()
    /**
     * True only for an explicit "auth" action. The "sign" fallback in the store state does not
     * affect this check.
     */
    val isAuth get() = edsApproveKeysInputData.request.action == "auth"

    /**
     * Only these five actions trigger further work; every other action just changes state through
     * reduce. Each handler dispatches the next action, which forms the chain SignApproved,
     * CheckSignStatus, SignSuccess, StampApproved, CheckStampStatus.
     */
    private fun onAction(action: EdsEnterPasswordActions) {
        if (action is EdsEnterPasswordActions.SignApproved) {
            confirmSign(action.ref)
        }
        if (action is EdsEnterPasswordActions.CheckSignStatus) {
            checkSignStatus(action.ref)
        }
        if (action is EdsEnterPasswordActions.SignSuccess) {
            approveStampPassword()
        }
        if (action is EdsEnterPasswordActions.StampApproved) {
            confirmStamp(action.ref)
        }
        if (action is EdsEnterPasswordActions.CheckStampStatus) {
            checkStampStatus(action.ref)
        }
    }

    /**
     * Each action changes one status only, apart from Reset, which returns both to Idle but keeps
     * the password, and ProgressDismissed, which records the dismiss result.
     */
    private fun reduce(state: EdsEnterPasswordState, action: EdsEnterPasswordActions): EdsEnterPasswordState =
        when (action) {
            is EdsEnterPasswordActions.PasswordChanged -> state.copy(password = action.password)
            is EdsEnterPasswordActions.SignLoading -> state.copy(signStatus = EdsApproveStatus.Loading)
            is EdsEnterPasswordActions.SignApproved -> state.copy(signStatus = EdsApproveStatus.Approved(action.ref))
            is EdsEnterPasswordActions.SignError ->
                state.copy(signStatus = EdsApproveStatus.Error(action.message, action.param))
            is EdsEnterPasswordActions.StampLoading -> state.copy(stampStatus = EdsApproveStatus.Loading)
            is EdsEnterPasswordActions.StampApproved -> state.copy(stampStatus = EdsApproveStatus.Approved(action.ref))
            is EdsEnterPasswordActions.StampError ->
                state.copy(stampStatus = EdsApproveStatus.Error(action.message, action.param))
            is EdsEnterPasswordActions.ConfirmSign -> state.copy(signStatus = EdsApproveStatus.Confirmation(action.ref))
            is EdsEnterPasswordActions.CheckSignStatus ->
                state.copy(signStatus = EdsApproveStatus.CheckingStatus(action.ref))
            is EdsEnterPasswordActions.SignNotice -> state.copy(signStatus = EdsApproveStatus.Notice(action.text))
            is EdsEnterPasswordActions.ConfirmStamp ->
                state.copy(stampStatus = EdsApproveStatus.Confirmation(action.ref))
            is EdsEnterPasswordActions.CheckStampStatus ->
                state.copy(stampStatus = EdsApproveStatus.CheckingStatus(action.ref))
            is EdsEnterPasswordActions.StampNotice -> state.copy(stampStatus = EdsApproveStatus.Notice(action.text))
            is EdsEnterPasswordActions.SignSuccess -> state.copy(signStatus = EdsApproveStatus.Success)
            is EdsEnterPasswordActions.SignFailed -> state.copy(signStatus = EdsApproveStatus.Failed)
            is EdsEnterPasswordActions.StampSuccess -> state.copy(stampStatus = EdsApproveStatus.Success)
            is EdsEnterPasswordActions.StampFailed -> state.copy(stampStatus = EdsApproveStatus.Failed)
            is EdsEnterPasswordActions.Reset ->
                state.copy(signStatus = EdsApproveStatus.Idle, stampStatus = EdsApproveStatus.Idle)
            is EdsEnterPasswordActions.ProgressDismissed ->
                state.copy(isProgressDismissed = true, dismissResult = action.result)
        }

    /**
     * The checks run in priority order. Errors win over Loading, and the sign status is checked
     * before the stamp status. Example: sign Success with stamp Loading gives Loading, and sign
     * Success with stamp Error gives Error.
     */
    private fun toViewState(state: EdsEnterPasswordState): EdsEnterPasswordViewState {
        if (state.signStatus is EdsApproveStatus.Idle && state.stampStatus is EdsApproveStatus.Idle) {
            return EdsEnterPasswordViewState.EnterPassword(state.password)
        }
        if (state.signStatus is EdsApproveStatus.Error) {
            return EdsEnterPasswordViewState.Error(state.callback, state.signStatus.message, state.signStatus.param)
        }
        if (state.stampStatus is EdsApproveStatus.Error) {
            return EdsEnterPasswordViewState.Error(state.callback, state.stampStatus.message, state.stampStatus.param)
        }
        if (state.signStatus is EdsApproveStatus.Loading || state.stampStatus is EdsApproveStatus.Loading) {
            return EdsEnterPasswordViewState.Loading
        }
        if (state.signStatus is EdsApproveStatus.Notice) {
            return EdsEnterPasswordViewState.Notice(state.signStatus.text)
        }
        if (state.stampStatus is EdsApproveStatus.Notice) {
            return EdsEnterPasswordViewState.Notice(state.stampStatus.text)
        }
        if (state.signStatus is EdsApproveStatus.Confirmation) {
            return EdsEnterPasswordViewState.ConfirmSign(state.signStatus.ref)
        }
        if (state.stampStatus is EdsApproveStatus.Confirmation) {
            return EdsEnterPasswordViewState.ConfirmStamp(state.stampStatus.ref)
        }
        if (state.signStatus is EdsApproveStatus.Failed) {
            return EdsEnterPasswordViewState.Failed
        }
        if (state.stampStatus is EdsApproveStatus.Failed) {
            return EdsEnterPasswordViewState.Failed
        }
        // isProgressDismissed is tested here so that, once dismissed, the next check yields
        // Dismissed instead of Success.
        if (state.signStatus is EdsApproveStatus.Success && state.stampStatus is EdsApproveStatus.Success &&
            !state.isProgressDismissed
        ) {
            return EdsEnterPasswordViewState.Success(state.callback, state.action)
        }
        if (state.isProgressDismissed) {
            // A null dismissResult falls back to the fixed "kep_fail" result.
            return EdsEnterPasswordViewState.Dismissed(state.dismissResult ?: "kep_fail")
        }
        // Reached for mixes the checks above do not cover, such as sign Success with stamp still
        // Idle, or a status of Approved or CheckingStatus.
        return EdsEnterPasswordViewState.EnterPassword(state.password)
    }

    private fun approveSignPassword() {
        val store = store
        // Loading is dispatched before the key check, so it is also set, briefly, when no request
        // is made.
        store.dispatch(EdsEnterPasswordActions.SignLoading)
        val request = edsApproveKeysInputData.request
        if (hasSignKey(request.keyType)) {
            startRequest(
                edsController.approveKey(
                    password = store.state.password,
                    forSaveKey = false,
                    clientId = request.clientId,
                    operId = request.operationId,
                    operIin = request.operationInn,
                    userType = request.userType,
                    action = "0",
                    certId = edsApproveKeysInputData.approveData.certs.id
                ),
                onSuccess = {
                    store.dispatch(EdsEnterPasswordActions.SignApproved(it.ref))
                },
                errorManager = errorManager.build {
                    // Server errors of this type keep their own message and param for the Error
                    // view state.
                    registerAction<QueryParamsResponseException> {
                        store.dispatch(EdsEnterPasswordActions.SignError(it.message, it.param))
                    }
                    otherwise {
                        store.dispatch(EdsEnterPasswordActions.SignError(getString(R.string.operation_failed_please_try_again_later), null))
                    }
                }
            )

        } else {
            // With no sign key, an empty ref is approved. confirmSign then sends CheckSignStatus,
            // and checkSignStatus sends SignSuccess, so the leg finishes with no network call.
            store.dispatch(EdsEnterPasswordActions.SignApproved(""))
        }
    }

    private fun approveStampPassword() {
        val store = store
        // Called only from onAction on SignSuccess, so the stamp request always follows a
        // successful sign leg.
        store.dispatch(EdsEnterPasswordActions.StampLoading)
        val request = edsApproveKeysInputData.request
        if (hasStampKey(request.keyType)) {
            startRequest(
                edsController.approveKey(
                    password = store.state.password,
                    forSaveKey = false,
                    clientId = request.stampClientId,
                    operId = request.stampOperationId,
                    operIin = request.operationInn,
                    userType = request.userType,
                    action = "1",
                    certId = edsApproveKeysInputData.approveData.certs.id
                ),
                onSuccess = {
                    store.dispatch(EdsEnterPasswordActions.StampApproved(it.ref))
                },
                errorManager = errorManager.build {
                    registerAction<QueryParamsResponseException> {
                        store.dispatch(EdsEnterPasswordActions.StampError(it.message, it.param))
                    }
                    otherwise {
                        store.dispatch(EdsEnterPasswordActions.StampError(getString(R.string.operation_failed_please_try_again_later), null))
                    }
                }
            )
        } else {
            store.dispatch(EdsEnterPasswordActions.StampApproved(""))
        }
    }

    private fun checkSignStatus(transId: String) {
        val keyType = edsApproveKeysInputData.request.keyType
        if (hasSignKey(keyType)) {
            // A failed status poll ends the leg with SignFailed, which toViewState shows as
            // Failed.
            checkStatus(transId,
                onSuccess = { dispatch(EdsEnterPasswordActions.SignSuccess) },
                onError = { dispatch(EdsEnterPasswordActions.SignFailed) })
        } else {
            dispatch(EdsEnterPasswordActions.SignSuccess)
        }
    }

    private fun checkStampStatus(transId: String) {
        val keyType = edsApproveKeysInputData.request.keyType
        if (hasStampKey(keyType)) {
            checkStatus(transId,
                onSuccess = { dispatch(EdsEnterPasswordActions.StampSuccess) },
                onError = { dispatch(EdsEnterPasswordActions.StampFailed) })
        } else {
            dispatch(EdsEnterPasswordActions.StampSuccess)
        }
    }

    /**
     * Polling starts at attempt 0 with no delay; the success value passes straight to onSuccess.
     */
    private fun checkStatus(transId: String, onSuccess: (String) -> Unit, onError: () -> Unit) {
        doCheckStatus(transId, 0, 0L, { onSuccess(it) }, { onError() })
    }

    private fun confirmSign(challenge: String) {
        // With a sign key, the state stops at Confirmation. The flow continues only when a
        // CheckSignStatus action arrives through the public dispatch, because nothing in this
        // class sends it in that case.
        dispatch(if (hasSignKey(edsApproveKeysInputData.request.keyType)) {
            EdsEnterPasswordActions.ConfirmSign(challenge)
        } else {
            EdsEnterPasswordActions.CheckSignStatus(challenge)
        })
    }

    private fun confirmStamp(challenge: String) {
        dispatch(if (hasStampKey(edsApproveKeysInputData.request.keyType)) {
            EdsEnterPasswordActions.ConfirmStamp(challenge)
        } else {
            EdsEnterPasswordActions.CheckStampStatus(challenge)
        })
    }

    /**
     * Public entry for view actions such as PasswordChanged, Reset and the CheckSignStatus or
     * CheckStampStatus that follow a confirmation.
     */
    fun dispatch(action: EdsEnterPasswordActions) {
        store.dispatch(action)
    }

    fun onForgotPasswordClicked() {
        navigator().navigateTo(EdsForgotPasswordScreen(edsApproveKeysInputData))
    }

    fun onNextButtonClicked() {
        // Uses whatever password the store holds at this moment, so PasswordChanged must be
        // dispatched first.
        approveSignPassword()
    }

    fun onProgressDismissed(result: String) {
        // Dismissals before both legs have succeeded are ignored, so Dismissed can only replace
        // Success.
        if (store.state.signStatus is EdsApproveStatus.Success && store.state.stampStatus is EdsApproveStatus.Success) {
            dispatch(EdsEnterPasswordActions.ProgressDismissed(result))
        }
    }

    // Requests the status; a retry is made with the next attempt number and a 2 second delay.
    private fun doCheckStatus(
        ref: String,
        attempt: Int,
        timeoutInMillis: Long,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        // handleStatusResult decides between calling onSuccess and invoking the retry lambda.
        startRequest(
            requestStatus(ref, attempt, timeoutInMillis),
            onSuccess = {
                handleStatusResult(it, onSuccess) {
                    doCheckStatus(ref, attempt + 1, 2000, onSuccess, onError)
                }
            },
            errorManager = errorManager.build {
                // Any request error stops polling at once and calls onError, with no further
                // attempt.
                anyError {
                    onError()
                }
            }
        )
    }

}
