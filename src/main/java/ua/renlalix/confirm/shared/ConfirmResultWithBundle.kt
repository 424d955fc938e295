/*
 * Pairs a confirm outcome with an optional Bundle of arguments.
 */
package ua.renlalix.confirm.shared

import android.os.Bundle

class ConfirmResultWithBundle(
    val confirmCallbackEvent: ConfirmCallbackEvent,
    val arguments: Bundle?
)
