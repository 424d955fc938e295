/*
 * Forwards view creation, view-model creation and both class lookups to the wrapped
 * FormFactoryProtocol. Subclasses therefore only have to turn raw dialog options into an
 * InputModel. Each concrete form factory pairs its own parsing with the shared protocol it wraps.
 */
package ua.renlalix.confirm.factories

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel

abstract class FormFactoryDelegate(private val delegate: FormFactoryProtocol): InputModelFactory, FormFactoryProtocol {

    override fun createView(): ConfirmCoreBaseFragment<*, *> = delegate.createView()

    override fun createViewModel(
        inputModel: InputModel,
        savedStateHandle: SavedStateHandle
    ): ConfirmCoreBaseViewModel<*, *> = delegate.createViewModel(inputModel, savedStateHandle)

    override fun getInputModelClass(): Class<out InputModel> = delegate.getInputModelClass()

    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> = delegate.getViewModelClass()
}
