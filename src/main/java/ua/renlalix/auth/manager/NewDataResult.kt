/*
 * State carrying extra data for the screen already shown.
 */
package ua.renlalix.auth.manager

import ua.renlalix.confirmcore.ScreenData

class NewDataResult(val screenData: ScreenData) : AuthStateBase()
