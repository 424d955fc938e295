package ua.renlalix.confirmcore.captcha

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel

/**
 * Ties the captcha fragment and view model to one shared manager.
 */
class CaptchaFormFactory(val manager: BaseManager<*, *>) : FormFactoryProtocol {
    override fun createView(): ConfirmCoreBaseFragment<*, *> = CaptchaFormFragment()

    override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<*, *> =
        CaptchaFormViewModel(inputModel, manager, savedStateHandle)

    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> = CaptchaFormViewModel::class.java

    override fun getInputModelClass(): Class<out InputModel> = BaseInputModel::class.java
}
