/*
 * Holds the login screen's state and starts the auth flow when a login is submitted.
 * onNextButtonClick validates the field and strips spaces. It then gives the AuthManager the
 * context, a listener that drives progress and the login, and starts the flow. The manager's
 * firstFormCallback later ends progress through the companion's onFirstFormShown. LoginFragment's
 * checkbox listener reads the two terms flags and writes isAuthFieldsReenabled.
 */
package ua.renlalix.auth.login

import androidx.lifecycle.MutableLiveData

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import dynamic.components.ValidatableComponent
import ua.renlalix.ap24.R
import ua.renlalix.auth.base.AuthBaseViewModel
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.core.network.errors.Message

class LoginFormViewModel(
    loginInputModel: BaseInputModel,
    manager: AuthManager,
    savedStateHandle: SavedStateHandle
) : AuthBaseViewModel<BaseInputModel>(loginInputModel, manager, savedStateHandle) {

    override val fallbackTitleRes = R.string.login_screen_title

    /** Whether the login fields can be used now. */
    var isAuthFieldsEnabled = true

    /** Whether accepting the terms may turn disabled login fields on again. */
    var canAuthFieldsBeReEnabled = true

    /** Set when accepting the terms turned the login fields on again. */
    val isAuthFieldsReenabled = MutableLiveData<Boolean>()

    override fun onBackPressed() {
        cancelManagerAndTriggerLiveData()
    }

    override fun onNavigationIconClick() {
        closeAuthData.postValue(Unit)
    }

    fun onNextButtonClick(context: Context, login: ValidatableComponent<String>) {
        // On failed validation the component is published to validateFailAfterSubmitData and the
        // manager is not touched.
        val isDataEntered = validateFields(login)
        if (isDataEntered.not()) {
            validateFailAfterSubmitData.value = login
            return
        }
        // Removes every space, e.g. "050 123 45 67" becomes "0501234567".
        val loginWithoutSpaces = login.data.replace(" ", "")
        manager.setContext(context)
        // A new listener is set on each submit: start and stop toggle progress, and an error posts
        // its message and hides progress.
        manager.listener = object : AuthInitCallback {
            override fun onErrorInit(message: Message, throwable: Throwable) {
                errorData.postValue(message)
                progress(false)
            }

            override fun onStartInit() {
                progress(true)
            }

            override fun onStopInit() {
                progress(false)
            }
        }
        manager.login = loginWithoutSpaces
        manager.startAuthFlow(context, true)

        // Assigned after startAuthFlow has been called; it captures this view model so the first
        // shown form switches progress off.
        manager.firstFormCallback = { onFirstFormShown(this) }
    }

    /**
     * Reached only through the companion's onFirstFormShown.
     */
    private fun firstFormShown() {
        logger.t(TAG).d("onFirstFormShown")
        progress(false)
    }

    companion object {
        val TAG = "LoginFormViewModel"

        /** The first form of the flow is shown: [viewModel]'s progress ends. */
        @JvmStatic
        fun onFirstFormShown(viewModel: LoginFormViewModel) = viewModel.firstFormShown()
    }
}
