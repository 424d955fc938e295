/*
 * Builds the save request for a card's country list and passes the result to onSuccessData, which
 * the fragment observes.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock

import ua.renlalix.ap24v6.services.cardsetting.CardSettingsRequests
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardViewModel
import ua.renlalix.ap24v6.services.cardsetting.countryblock.model.NoBlockCountryRequest
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock.model.CountryItem

class NoBlockCountryViewModel(
    val cardId: String,
    val type: CardSettingType)
    : SettingsCardViewModel(cardId, type) {

    fun onSaveButtonClick(list: ArrayList<CountryItem>, phone: String) {
        // Items are changed in place: each one gets the shared phone and loses its country before
        // the request is built. This also changes the caller's list.
        list.forEach {
            it.phone = phone
            it.country = null
        }
        val model = NoBlockCountryRequest(cardId, list)
        // Only a successful response writes to onSuccessData.
        startRequest(CardSettingsRequests.saveNoBlockCountry(model), { onSuccessData.value = it })
    }
}
