/*
 * Handles the sanctions form actions: back and the navigation icon both redirect home and then
 * clear the confirm data and finish, while cancel asks the manager to cancel.
 */
package ua.renlalix.confirm.sanctions

import androidx.lifecycle.SavedStateHandle
import io.reactivex.disposables.Disposable
import ua.renlalix.confirm.ConfirmManager
import ua.renlalix.confirm.base.ConfirmBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.core.utils.DataHolder

class SanctionsFormViewModel(
    inputModel: SanctionsDialogOptBean,
    manager: ConfirmManager,
    savedStateHandle: SavedStateHandle,
) : ConfirmBaseViewModel<InputModel>(inputModel, manager, savedStateHandle) {

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        manager.redirectToHome()
        manager.clearDataAndFinish()
    }

    /**
     * Progress is raised before the call, and the same progressData and errorManager go to the
     * manager inside a DataHolder.
     */
    fun cancel(): Disposable {
        progressData.value = true
        return manager.cancel(false, DataHolder(errorManager = errorManager, showProgress = progressData))
    }
}
