/*
 * Builds the static-password confirmation form: a fragment, and a view model made from the input
 * model and its saved state. It also reports the input model and view model classes. The
 * forget-password flag, the manager and the optional fingerprint dialog parameters given at
 * construction go into every view model it creates.
 */
package ua.renlalix.confirmcore.staticpassword

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel

class StaticPasswordFormFactory(
    private val showForgetPasswordButton: Boolean,
    val manager: BaseManager<*, *>,
    private val fingerprintDialogParams: DialogParams? = null
) : FormFactoryProtocol {

    override fun createView(): ConfirmCoreBaseFragment<*, *> {
        return StaticPasswordFormFragment<StaticPasswordFormViewModel>()
    }

    /**
     * The input model must be a PhoneInputModel, matching getInputModelClass; any other type makes
     * the cast throw ClassCastException.
     */
    override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<*, *> {
        return StaticPasswordFormViewModel(
            showForgetPasswordButton,
            inputModel as PhoneInputModel,
            manager,
            savedStateHandle,
            fingerprintDialogParams
        )
    }

    /**
     * Keep this in step with the cast in createViewModel.
     */
    override fun getInputModelClass(): Class<out InputModel> {
        return PhoneInputModel::class.java
    }

    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> {
        return StaticPasswordFormViewModel::class.java
    }
}
