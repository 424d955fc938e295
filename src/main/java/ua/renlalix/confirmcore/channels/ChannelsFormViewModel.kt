/*
 * View model for the channels confirmation step. It adds nothing to the base view model except a
 * fallback title, the confirmation string resource.
 */
package ua.renlalix.confirmcore.channels

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel

class ChannelsFormViewModel(
    inputModel: InputModel,
    manager: BaseManager<*, *>,
    savedStateHandle: SavedStateHandle
) : ConfirmCoreBaseViewModel<InputModel, BaseManager<*, *>>(inputModel, manager, savedStateHandle) {
    override val fallbackTitleRes = R.string.confirmation
}
