/*
 * Builds the email-and-password form: an EmailPasswordFormViewModel of type PASSWORD_AND_EMAIL
 * over the given AuthManager, shown in an EmailPasswordFormFragment, with the class getters
 * reporting those types.
 */
package ua.renlalix.auth.emailpassword

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel

class PasswordAndEmailFormFactory(val authManager: AuthManager) : FormFactoryProtocol {

    /**
     * Throws ClassCastException for any InputModel other than EmailPasswordInputModel; the
     * PASSWORD_AND_EMAIL type makes isOnlyPassword return false.
     */
    override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<EmailPasswordInputModel, AuthManager> {
        return EmailPasswordFormViewModel(EmailPasswordFormViewModel.Type.PASSWORD_AND_EMAIL,
            inputModel as EmailPasswordInputModel, authManager, savedStateHandle)
    }

    /**
     * This factory and ChangePasswordFormFactory build the same fragment class; the type passed to
     * the view model is the only difference between them.
     */
    override fun createView(): ConfirmCoreBaseFragment<EmailPasswordFormViewModel, EmailPasswordInputModel> {
        return EmailPasswordFormFragment()
    }

    override fun getViewModelClass(): Class<EmailPasswordFormViewModel> {
        return EmailPasswordFormViewModel::class.java
    }

    override fun getInputModelClass(): Class<EmailPasswordInputModel> {
        return EmailPasswordInputModel::class.java
    }
}
