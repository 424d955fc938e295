/*
 * Holds the error and source live data that a card-settings flow shares, plus the session marker
 * that SessionDataProvider supplies when an instance is built.
 */
package ua.renlalix.ap24v6.services.cardsetting

import androidx.lifecycle.MutableLiveData
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionMarker

class CardSettingsData(val errorData: MutableLiveData<Any?>, val sourceData: MutableLiveData<Any?>) {
    val sessionState: SessionMarker = SessionDataProvider.getInstance()
}
