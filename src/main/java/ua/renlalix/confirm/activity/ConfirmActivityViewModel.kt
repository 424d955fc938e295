/*
 * Binds the core activity view model to ConfirmType and ConfirmManager, passing the screen data
 * and manager straight to the base class.
 */
package ua.renlalix.confirm.activity

import ua.renlalix.confirm.ConfirmManager
import ua.renlalix.confirm.ConfirmType
import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.confirmcore.base.ConfirmCoreActivityBaseViewModel

class ConfirmActivityViewModel(screenData: ScreenData, manager: ConfirmManager) :
    ConfirmCoreActivityBaseViewModel<ConfirmType, ConfirmManager>(screenData, manager)
