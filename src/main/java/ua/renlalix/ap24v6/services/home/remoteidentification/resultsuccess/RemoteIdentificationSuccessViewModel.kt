/*
 * Holds LiveData preset with one fixed card summary: the universal card name string, an image file
 * name and an amount text.
 */
package ua.renlalix.ap24v6.services.home.remoteidentification.resultsuccess

import androidx.lifecycle.MutableLiveData

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.home.digitalcards.CardSummaryItem
import ua.renlalix.core.base.BaseViewModel

class RemoteIdentificationSuccessViewModel: BaseViewModel(false) {

    val cardData = MutableLiveData<CardSummaryItem>().apply {
        // The value is set at construction, so an observer receives it as soon as it starts
        // observing.
        value = CardSummaryItem(
                R.string.universal_card_name,
                "mc_kun.jpg",
                "500 000 UAH"
        )
    }
}
