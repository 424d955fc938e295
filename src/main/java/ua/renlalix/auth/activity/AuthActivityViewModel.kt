/*
 * Carries the auth activity's screen data and AuthManager by passing both unchanged to
 * ConfirmCoreActivityBaseViewModel, and adds no behaviour of its own.
 */
package ua.renlalix.auth.activity

import ua.renlalix.auth.manager.AuthManager
import ua.renlalix.auth.shared.AuthFormType
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.base.ConfirmCoreActivityBaseViewModel

class AuthActivityViewModel(screenData: ScreenData,
                            manager: AuthManager) : ConfirmCoreActivityBaseViewModel<AuthFormType, AuthManager>(screenData, manager)
