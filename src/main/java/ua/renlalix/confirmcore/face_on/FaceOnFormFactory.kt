/*
 * Plugs the FaceOn home screen into a generic form pipeline. It reports which input model and view
 * model classes it handles, creates the fragment, and builds the view model from the input model,
 * the held manager and a SavedStateHandle. Every view model it creates shares the manager given at
 * construction.
 */
package ua.renlalix.confirmcore.face_on

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeFragment
import ua.renlalix.confirmcore.face_on.home.FaceOnHomeViewModel
import ua.renlalix.confirmcore.face_on.models.FaceOnInputModel

class FaceOnFormFactory(
    val manager: BaseManager<*, *>
) : FormFactoryProtocol {
    override fun getInputModelClass(): Class<out InputModel> = FaceOnInputModel::class.java

    override fun getViewModelClass(): Class<out ConfirmCoreBaseViewModel<*, *>> = FaceOnHomeViewModel::class.java

    override fun createView(): ConfirmCoreBaseFragment<*, *> = FaceOnHomeFragment()

    override fun createViewModel(
        inputModel: InputModel,
        savedStateHandle: SavedStateHandle
    ): ConfirmCoreBaseViewModel<*, *> {
        // The cast throws ClassCastException unless the caller passes a FaceOnInputModel, the
        // class getInputModelClass reports.
        return FaceOnHomeViewModel(inputModel as FaceOnInputModel, manager, savedStateHandle)
    }
}
