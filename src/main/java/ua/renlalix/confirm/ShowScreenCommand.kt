/*
 * Confirm state that carries the screen data for a screen to show.
 */
package ua.renlalix.confirm

import ua.renlalix.confirmcore.ScreenData

class ShowScreenCommand(val screenData: ScreenData) : ConfirmStateBase()
