/*
 * Gson-mapped state of a cards refresh from the Flutter side: whether it still runs, the cards it
 * produced, and any failure.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.annotations.SerializedName

import ua.renlalix.p24core.cards.models.CardModel

class CardsResponse {
    @SerializedName("loading")
    private var loading: Boolean = false
    @SerializedName("data")
    var data: List<CardModel>? = null
    @SerializedName("error")
    var error: FlutterCardsConnector.ErrorModel? = null

    val isLoading: Boolean
        get() = loading
}
