/*
 * Confirm state that carries the screen data for a screen to open.
 */
package ua.renlalix.confirm

import ua.renlalix.confirmcore.ScreenData

class OpenScreenCommand(val screenData: ScreenData) : ConfirmStateBase()
