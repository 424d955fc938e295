/*
 * Forwards auth SDK initialisation events to the re-auth view model: stopping or failing init
 * hides progress, and a failure also posts its message as an error.
 */
package ua.renlalix.ap24v6.reauth

import ua.renlalix.auth.shared.AuthInitCallback
import ua.renlalix.core.network.errors.Message

internal class ReAuthAuthInitCallback(private val model: ReAuthInternalViewModel) : AuthInitCallback {
    override fun onStartInit() = Unit
    override fun onStopInit() = model.progress(false)
    override fun onErrorInit(message: Message, throwable: Throwable) {
        model.progress(false)
        model.errorData.postValue(message)
    }
}
