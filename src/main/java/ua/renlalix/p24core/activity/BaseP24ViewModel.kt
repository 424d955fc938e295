/*
 * Adds P24 error handlers to the base error manager. Confirmation errors either close the app or
 * post a message. Missing-session and empty-basket errors post fixed string resources to
 * errorData. Confirmation messages go through confirmExceptionLiveData, which is errorData unless
 * a subclass overrides it.
 */
package ua.renlalix.p24core.activity

import androidx.lifecycle.MutableLiveData
import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.AuthCancelException
import ua.renlalix.core.network.errors.AuthErrorException
import ua.renlalix.core.network.errors.ConfirmErrorException
import ua.renlalix.core.network.errors.ConfirmcoreException
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.smartproxy.SessionNotExistException

abstract class BaseP24ViewModel(hideErrors: Boolean = false) : BaseViewModel(hideErrors) {

    /**
     * Built from super.errorManager via extend, and the handlers below are registered on the
     * result.
     */
    override val errorManager: ErrorManager = super.errorManager.extend {
        registerErrors(ConfirmcoreException::class to fun(error: Throwable) {
            val confirmcoreException = error as ConfirmcoreException
            // A ConfirmcoreException that matches none of these three subtypes posts nothing.
            when (confirmcoreException) {
                is AuthCancelException -> closeAppData.value = Unit
                is ConfirmErrorException, is AuthErrorException -> {
                    // Falls back to defErrorMess when the exception carries no errorMessage.
                    confirmExceptionLiveData.postValue(
                        confirmcoreException.errorMessage ?: defErrorMess
                    )
                }
            }
        })

        registerErrors(SessionNotExistException::class to fun(error: Throwable) {
            error as SessionNotExistException
            errorData.postValue(Message.Res(R.string.to_perform_that_action_must_first_login))
        })


        registerErrors(BasketNoDataException::class to fun(error: Throwable) {
            error as BasketNoDataException
            errorData.postValue(Message.Res(R.string.check_payment_error))
        })

    }

    /**
     * A getter rather than a stored field, so it is read each time a confirmation error arrives
     * and a subclass override takes effect.
     */
    open val confirmExceptionLiveData: MutableLiveData<Message>
        get() = errorData
}
