/*
 * Gson request body that pairs a card id with a list of country items.
 */
package ua.renlalix.ap24v6.services.cardsetting.countryblock.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock.model.CountryItem

data class NoBlockCountryRequest(
    @SerializedName("cardId")
    val cardId : String?,
    @SerializedName("demands")
    val demands: ArrayList<CountryItem>?
) {
    /**
     * Declared in the class body, so every request carries "add", and copy and equals ignore it.
     */
    @SerializedName("action")
    val action: String = "add"
}
