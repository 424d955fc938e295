/*
 * Error state showing a message, optionally stopping polling and showing a next screen.
 */
package ua.renlalix.auth.manager

import ua.renlalix.confirmcore.ScreenData
import ua.renlalix.core.network.errors.Message

class GeneralErrorResult(
    val message: Message,
    val cancelable: Boolean = false,
    val nextScreen: ScreenData? = null
) : AuthStateBase()
