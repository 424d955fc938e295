/*
 * Gets a Play Integrity token at most once per view model and sends it through the manager. If
 * getting the token fails, it sends the failure message instead. The fragment supplies Play
 * Services availability through setGooglePlayServicesAvailability, which stores the flag and calls
 * getToken. isTokenRequested makes sure only the first call launches work. The work runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package ua.renlalix.confirmcore.integrity.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import ua.renlalix.ap24v6.dependencies.PlayIntegrityRetrier
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.dependencies.ConfirmDependencies
import ua.renlalix.confirmcore.integrity.models.IntegrityInputModel

class IntegrityFormViewModel(
    inputModel: IntegrityInputModel,
    manager: BaseManager<*, *>,
    savedStateHandle: SavedStateHandle,
) : ConfirmCoreBaseViewModel<IntegrityInputModel, BaseManager<*, *>>(
    inputModel, manager, savedStateHandle
) {

    /**
     * Read inside the coroutine when the retrier runs, and set before getToken launches it.
     */
    private var isGooglePlayServicesAvailable = false
    /**
     * Set before the launch and never reset, so repeated availability calls cannot start a second
     * request.
     */
    private var isTokenRequested = false

    private fun getToken() {
        if (isTokenRequested) return
        isTokenRequested = true

        viewModelScope.launch {
            try {
                progressData.postValue(true)
                val retrier: PlayIntegrityRetrier = ConfirmDependencies.themeInfoProvider.value
                // If the result is not a String, the cast throws ClassCastException, and the
                // generic catch below reports it as an integrity error.
                val token = retrier.checkIntegrityWithRetry(isGooglePlayServicesAvailable) as String
                startRequest(
                    request = manager.sendIntegrity(token),
                    onSuccess = { progressData.value = true },
                    progressData = progressData
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope stops the coroutine rather than being
                // reported to the server as an integrity failure.
                throw e
            } catch (e: Exception) {
                // Report the failure reason instead of a token
                startRequest(
                    request = manager.sendIntegrityError(e.message ?: "Play Integrity token check failed with unknown error"),
                    onSuccess = { progressData.value = true }
                )
            }
        }
    }

    fun setGooglePlayServicesAvailability(available: Boolean) {
        setGooglePlayServicesAvailable(available)
    }

    private fun setGooglePlayServicesAvailable(available: Boolean) {
        isGooglePlayServicesAvailable = available
        if (!isTokenRequested) {
            getToken()
        }
    }
}
