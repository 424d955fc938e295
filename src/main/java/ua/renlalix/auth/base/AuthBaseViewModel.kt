/*
 * Fixes the manager type of ConfirmCoreBaseViewModel to AuthManager, so auth view models pass
 * their input model, the auth manager and saved state straight to the core base.
 */
package ua.renlalix.auth.base

import androidx.lifecycle.SavedStateHandle

import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel

abstract class AuthBaseViewModel<I : InputModel>(
    inputModel: I,
    manager: AuthManager,
    savedStateHandle: SavedStateHandle
) : ConfirmCoreBaseViewModel<I, AuthManager>(inputModel, manager, savedStateHandle)
