/*
 * Wires up the three-digit IVR confirmation form. It supplies a new Ivr3DigitsFormFragment as the
 * view and Ivr3DigitsFormViewModel for the logic, and declares BaseInputModel as the expected
 * input type.
 */
package ua.renlalix.confirmcore.ivr3digits

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel

class Ivr3DigitsFormFactory(val manager: BaseManager<*, *>) : FormFactoryProtocol {
    override fun createView(): ConfirmCoreBaseFragment<*, *> {
        return Ivr3DigitsFormFragment()
    }

    override fun getInputModelClass(): Class<out InputModel> {
        return BaseInputModel::class.java
    }

    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> {
        return Ivr3DigitsFormViewModel::class.java
    }

    /**
     * Every view model built here gets the factory's own manager, so its submit request goes
     * through that manager; the input model is passed on without a cast.
     */
    override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<*, *> {
        return Ivr3DigitsFormViewModel(inputModel, manager, savedStateHandle)
    }
}
