/*
 * Gson-mapped transfer restriction: currency code lists for card A and card B and a keyed message
 * map, each nullable.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class P2pRestriction (
        @SerializedName("currencyCardA")
        val currencyCardA: List<String>?,
        @SerializedName("currencyCardB")
        val currencyCardB: List<String>?,
        @SerializedName("message")
        val message: HashMap<String, String>?
)
