/*
 * Pairs a confirm result with an optional Bundle of arguments returned alongside it.
 */
package ua.renlalix.ap24v6.network

import android.os.Bundle

class ConfirmEventWithArgs(val confirmCallbackEvent: ConfirmResult, val arguments: Bundle?)
