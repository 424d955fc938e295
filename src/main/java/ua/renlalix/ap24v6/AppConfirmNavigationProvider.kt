package ua.renlalix.ap24v6

import androidx.lifecycle.LiveData
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.p24core.confirm.ConfirmNavigationProvider

/**
 * The app's confirm navigation: where a finished confirm flow leads. Each event is a ConfirmHolder
 * whose action (a service or a deeplink to open) runs once.
 */
class AppConfirmNavigationProvider : ConfirmNavigationProvider {
    val confirmNavigation: LiveData<*> get() = SharedState.resultLiveData
}
