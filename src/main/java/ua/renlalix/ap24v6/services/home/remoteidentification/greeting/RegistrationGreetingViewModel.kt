/*
 * Decides what happens when the user asks to provide documents. The repository's availability
 * check picks one of four outcomes, and each outcome is posted to a SingleLiveData or to
 * closeScreenData for the fragment to act on. Both the close icon and the skip button return home
 * with the stack cleared.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification.greeting

import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationErrorState
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationEmptyState
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationListener
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationResultState
import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.DetailedAnalytic
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet

open class RegistrationGreetingViewModel(
        val remoteIdentificationRepository: RemoteIdentificationListener = ServiceLocator.remoteIdentificationService.value as RemoteIdentificationListener
) : BaseViewModel(false) {

    companion object {
        private const val TAG = "RegistrationGreetingViewModel"
    }

    val openRemoteIdentificationServiceData = SingleLiveData<String>()
    val remoteIdentificationUnavailableLiveData: SingleLiveData<Pair<Message, Message>> = SingleLiveData()

    override fun onNavigationIconClick() {
        navRouter2.navigate(
                Main.home,
                config = Config(clearStack = true),
        )
    }

    fun onProvideDocumentsClick() {
        // For example, a user with the special role and the beta flag off gets
        // RemoteIdentificationErrorState. The beta-test title and message then go to
        // remoteIdentificationUnavailableLiveData, and the fragment shows a snackbar.
        val availability = remoteIdentificationRepository.checkAvailability()
        when (availability) {
            // The documents check runs only when every availability check passes. On success an
            // analytics event is sent and the bean is posted as JSON text, which the fragment
            // passes on as navigation data.
            null -> startRequest(remoteIdentificationRepository.checkDocuments()) {
                AnalyticsProvider.detailedScreenEvent(DetailedAnalytic(
                        type = "ov",
                        service = "ri_start",
                        view = "home",
                        action = "registration",
                        element = "identification",
                ))
                openRemoteIdentificationServiceData.postValue(JsonConverterFactory.getInstance().convertToJsonText(it))
            }
            RemoteIdentificationEmptyState -> closeScreenData.callSet()
            is RemoteIdentificationErrorState -> remoteIdentificationUnavailableLiveData.postValue(availability.primary to availability.secondary)
            is RemoteIdentificationResultState -> remoteIdentificationUnavailableLiveData.postValue(availability.primary to availability.secondary)
        }
    }

    fun onSkipButtonPressed() {
        navRouter2.navigate(
                Main.home,
                config = Config(clearStack = true),
        )
    }


}
