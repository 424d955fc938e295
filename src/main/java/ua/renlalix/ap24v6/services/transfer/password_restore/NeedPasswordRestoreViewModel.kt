/*
 * Backs the password-restore screen. The restore button routes to the ChangePassword home
 * destination. The screen closes when the session state stream reports EXPIRED. A confirmed exit
 * posts the app-close event and then checks session expiry. The session subscription starts in
 * init and is added to compositeDisposable, so it lives as long as that container does.
 */
package ua.renlalix.ap24v6.services.transfer.password_restore

import ua.renlalix.ap24v6.services.change_password.ChangePassword
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.ap24v6.sessiondata.SessionDataContract
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.utils.callPost
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionMarker
import ua.renlalix.p24core.sessiondata.SessionStateStore
import ua.renlalix.p24core.utils.SessionSettings

class NeedPasswordRestoreViewModel(
    private val userSessionData: SessionDataContract = SessionData,
    sessionStateService: SessionMarker = SessionDataProvider.getInstance(),
) : BaseP24ViewModel(false) {

    init {
        // The SessionMarker is cast to SessionStateStore, so a marker of another type throws at
        // construction. Errors go to logger.e and end the Rx subscription, after which no further
        // state changes are seen.
        compositeDisposable += (sessionStateService as SessionStateStore).observeState()
            .ioToMain().subscribe(::onSessionStateChanged, logger::e)
    }

    fun onRestorePasswordClick() {
        getNavRouter2().navigateTo(ChangePassword.home)
    }

    /**
     * Closes the screen when the session has expired
     */
    private fun onSessionStateChanged(authLevel: AuthLevel) {
        // Only EXPIRED closes the screen; every other auth level is ignored.
        if (authLevel == AuthLevel.EXPIRED) {
            closeScreenData.callSet()
        }
    }

    fun onExitConfirmedClick() {
        // The app-close event is posted before SessionSettings.checkSessionExpiry runs.
        closeAppData.callPost()
        SessionSettings.checkSessionExpiry()
    }
}
