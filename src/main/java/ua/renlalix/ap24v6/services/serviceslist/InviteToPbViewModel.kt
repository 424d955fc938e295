/*
 * Chooses the starting button layout of the invite screen from the saved remote identification
 * status. The state is computed once in init, so the screen reflects only the status present when
 * the view model is created.
 */
package ua.renlalix.ap24v6.services.serviceslist

import androidx.lifecycle.MutableLiveData
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationListener
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationRepositoryImpl
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationStateParser
import ua.renlalix.ap24v6.services.home.remoteidentification.greeting.RegistrationGreetingViewModel

class InviteToPbViewModel(
    remoteIdentificationRepository: RemoteIdentificationListener = ServiceLocator.remoteIdentificationService.value as RemoteIdentificationListener
) : RegistrationGreetingViewModel(remoteIdentificationRepository) {

    val buttonStatesLiveData = MutableLiveData<ButtonsState>()

    init {
        // The listener must actually be a RemoteIdentificationRepositoryImpl, and any other
        // implementation throws ClassCastException during construction.
        with(remoteIdentificationRepository as RemoteIdentificationRepositoryImpl)
        {
            val savedStatus = loadSavedStatus()
            // This is true only when a status was saved and its parsed value is among
            // activeStates. A null status string is parsed as an empty string.
            val isInProgress = savedStatus != null &&
                    activeStates.contains(
                        RemoteIdentificationStateParser.parse(savedStatus.bean.status ?: "")
                    )
            buttonStatesLiveData.value = if (isInProgress) {
                ButtonsState.ONLY_OK
            } else {
                ButtonsState.BECOME_CLIENT_AND_BACK
            }
        }
    }

    enum class ButtonsState {
        BECOME_CLIENT_AND_BACK,
        ONLY_OK
    }
}
