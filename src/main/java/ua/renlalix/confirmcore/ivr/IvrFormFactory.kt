/*
 * Connects the IVR form to the generic form factory protocol. It reports IvrInputModel and
 * IvrFormViewModel as this form's classes. It builds the view model with the manager held by this
 * factory and creates a new IvrFormFragment each time a view is requested.
 */
package ua.renlalix.confirmcore.ivr

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirmcore.base.BaseInputModel
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.ivr.bean.IvrInputModel

class IvrFormFactory(
    val manager: BaseManager<*, *>,
) : FormFactoryProtocol {

    override fun getInputModelClass(): Class<out BaseInputModel> = IvrInputModel::class.java

    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> = IvrFormViewModel::class.java

    /**
     * The input model is cast to IvrInputModel, so passing any other InputModel here throws
     * ClassCastException.
     */
    override fun createViewModel(inputModel: InputModel, savedStateHandle: SavedStateHandle): ConfirmCoreBaseViewModel<*, *> =
        IvrFormViewModel(inputModel as IvrInputModel, manager, savedStateHandle)

    override fun createView(): ConfirmCoreBaseFragment<*, *> = IvrFormFragment()

}
