/*
 * Builds the password-only form for the confirm-core flow. The view model is an
 * EmailPasswordFormViewModel of type CHANGE_PASSWORD that shares this factory's AuthManager. The
 * view is an EmailPasswordFormFragment, and the class getters name the same two types.
 */
package ua.renlalix.auth.emailpassword

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.auth.emailpassword.bean.EmailPasswordInputModel
import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel

class ChangePasswordFormFactory(val authManager: AuthManager) : FormFactoryProtocol {

    /**
     * The cast throws ClassCastException unless the flow passes an EmailPasswordInputModel; the
     * CHANGE_PASSWORD type chosen here makes isOnlyPassword return true.
     */
    override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<EmailPasswordInputModel, AuthManager> {
        return EmailPasswordFormViewModel(EmailPasswordFormViewModel.Type.CHANGE_PASSWORD,
            inputModel as EmailPasswordInputModel, authManager, savedStateHandle)
    }

    override fun createView(): ConfirmCoreBaseFragment<EmailPasswordFormViewModel, EmailPasswordInputModel> {
        return EmailPasswordFormFragment()
    }

    override fun getViewModelClass(): Class<EmailPasswordFormViewModel> {
        return EmailPasswordFormViewModel::class.java
    }

    override fun getInputModelClass(): Class<EmailPasswordInputModel> {
        return EmailPasswordInputModel::class.java
    }

    /**
     * Built once per factory around the same AuthManager instance.
     */
    val passwordAndEmailFactory = PasswordAndEmailFormFactory(authManager)
}
