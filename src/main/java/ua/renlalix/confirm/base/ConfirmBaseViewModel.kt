/*
 * Fixes the manager type of ConfirmCoreBaseViewModel to ConfirmManager. Confirmation view models
 * take an input model, that manager and a SavedStateHandle, and pass all three unchanged.
 */
package ua.renlalix.confirm.base

import androidx.lifecycle.SavedStateHandle
import ua.renlalix.confirm.ConfirmManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel

abstract class ConfirmBaseViewModel<I : InputModel>(
    inputModel: I,
    manager: ConfirmManager,
    savedStateHandle: SavedStateHandle,
) : ConfirmCoreBaseViewModel<I, ConfirmManager>(
    inputModel,
    manager,
    savedStateHandle
)
