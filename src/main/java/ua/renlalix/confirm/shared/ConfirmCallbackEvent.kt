/*
 * Outcomes of a confirm flow; the hierarchy is Serializable so an event can be put into Intent
 * extras, where ConfirmFrontControllerKt reads it back.
 */
package ua.renlalix.confirm.shared

import ua.renlalix.core.network.errors.Message
import java.io.Serializable

sealed class ConfirmCallbackEvent : Serializable {
    class Success(val data: String?, val additionalData: Serializable? = null) : ConfirmCallbackEvent()
    class Redirect(val dest: String) : ConfirmCallbackEvent()
    class Error(val message: Message, val throwable: Throwable?, val data: Serializable? = null) : ConfirmCallbackEvent()
    object Cancel : ConfirmCallbackEvent()
    object Timeout : ConfirmCallbackEvent()
}
