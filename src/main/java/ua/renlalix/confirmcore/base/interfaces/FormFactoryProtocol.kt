package ua.renlalix.confirmcore.base.interfaces

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel

/**
 * Pairs an input model type with the ViewModel and Fragment built for it; ViewModel creation also
 * receives the saved state handle.
 */
interface FormFactoryProtocol {

    fun getInputModelClass(): Class<out InputModel>

    fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>>

    /**
     * Creates and initiates ViewModel object with params and savedStateHandle.
     *
     * @param inputModel: InputModel
     * @param savedStateHandle: SavedStateHandle
     * @return ViewModel
     */
    fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<*, *>

    /**
     * Creates View (Fragment) object.
     *
     * @return View
     */
    fun createView(): ConfirmCoreBaseFragment<*, *>
}
