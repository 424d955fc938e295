/*
 * Builds the PIN confirmation screen. It supplies PinFormFragment as the view, PinFormViewModel
 * for the logic and PinInputModel as the declared input type, and the factory's manager is passed
 * into each view model.
 */
package ua.renlalix.confirmcore.pin

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.pin.bean.PinInputModel

class PinFormFactory(val manager: BaseManager<*, *>) : FormFactoryProtocol {

    override fun createView(): ConfirmCoreBaseFragment<*, *> {
        return PinFormFragment()
    }

    override fun getInputModelClass(): Class<out BaseInputModel> {
        return PinInputModel::class.java
    }

    override fun getViewModelClass(): Class<out PinFormViewModel> {
        return PinFormViewModel::class.java
    }

    /**
     * The input model must be a PinInputModel; any other InputModel makes this cast throw
     * ClassCastException.
     */
    override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): PinFormViewModel {
        return PinFormViewModel(inputModel as PinInputModel, manager, savedStateHandle)
    }
}
