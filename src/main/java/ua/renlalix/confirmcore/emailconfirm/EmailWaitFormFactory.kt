/*
 * Builds the email-wait confirmation step: an EmailWaitFormFragment and an EmailWaitViewModel that
 * get the factory's text resources and manager. The input model must be an EmailPhoneInputModel,
 * the class this factory declares.
 */
package ua.renlalix.confirmcore.emailconfirm

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.emailconfirm.bean.EmailPhoneInputModel

class EmailWaitFormFactory(private val emailTextArguments: EmailWaitViewModel.TextArguments, val manager: BaseManager<*, *>)
    : FormFactoryProtocol {

    override fun createView(): ConfirmCoreBaseFragment<*, *> {
        return EmailWaitFormFragment()
    }

    override fun createViewModel(
        inputModel: InputModel,
        savedStateHandle: SavedStateHandle
    ): ConfirmCoreBaseViewModel<*, *> {
        // The cast throws ClassCastException for any other InputModel, so callers must pass an
        // instance of the class that getInputModelClass returns.
        return EmailWaitViewModel(emailTextArguments, inputModel as EmailPhoneInputModel, manager, savedStateHandle)
    }

    override fun getInputModelClass(): Class<out BaseInputModel> = EmailPhoneInputModel::class.java

    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> = EmailWaitViewModel::class.java

}
