/*
 * Lets the user switch accounts by starting a logout request whose completion block clears
 * SessionData.
 */
package ua.renlalix.ap24v6.services.eds

import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.p24core.activity.BaseP24ViewModel

class EdsWrongInnViewModel : BaseP24ViewModel(false) {

    fun changeUser() {
        startRequest(ServiceLocator.getLogoutRepository().logout()) {
            SessionData.clear()
        }
    }
}
