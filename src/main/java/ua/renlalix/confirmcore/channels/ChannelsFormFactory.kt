/*
 * Builds the channels confirmation step for the form-factory protocol. The view is a
 * ChannelsFormFragment. The view model is a ChannelsFormViewModel that gets the input model, this
 * factory's manager and the saved state.
 */
package ua.renlalix.confirmcore.channels

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel

class ChannelsFormFactory(val manager: BaseManager<*, *>) : FormFactoryProtocol {
    override fun createView(): ConfirmCoreBaseFragment<*, *> {
        return ChannelsFormFragment()
    }

    override fun createViewModel(
        inputModel: InputModel,
        savedStateHandle: SavedStateHandle
    ): ConfirmCoreBaseViewModel<*, *> {
        return ChannelsFormViewModel(inputModel, manager, savedStateHandle)
    }

    /**
     * Only the base input model class is declared, since createViewModel passes any InputModel
     * through without a cast.
     */
    override fun getInputModelClass(): Class<out BaseInputModel> = BaseInputModel::class.java

    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> = ChannelsFormViewModel::class.java

}
