/*
 * Builds the SMS confirmation screen for the confirmation flow: a fragment, and a view model that
 * gets the factory's manager and the saved state handle. The class getters name the same types
 * that the create methods build.
 */
package ua.renlalix.confirmcore.sms

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.sms.bean.SmsInputModel

internal class SmsFormFactory(val manager: BaseManager<*, *>) : FormFactoryProtocol {
    override fun createView(): ConfirmCoreBaseFragment<*, *> =
            SmsFormFragment()

    override fun createViewModel(
        inputModel: InputModel,
        savedStateHandle: SavedStateHandle
    ): ConfirmCoreBaseViewModel<*,*> =
            SmsFormViewModel(inputModel as SmsInputModel, manager, savedStateHandle)

    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> = SmsFormViewModel::class.java

    override fun getInputModelClass(): Class<out BaseInputModel> = SmsInputModel::class.java
}
