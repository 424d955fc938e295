/*
 * Contract for turning a confirm callback event into a Single, and for saving and restoring state
 * through a Bundle.
 */
package ua.renlalix.confirm

import android.os.Bundle
import ua.renlalix.confirm.shared.ConfirmCallbackEvent

interface SuccessResponseHandler {
    fun handleSuccessResponse(event: ConfirmCallbackEvent): io.reactivex.Single<out Any>
    fun onSaveInstanceState(outState: Bundle)
    fun onRestoreInstanceState(savedInstanceState: Bundle)
}
