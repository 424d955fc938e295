/*
 * Gson model of user preferences, holding the exchange rates bean under exchangerates plus lists
 * of service links and tutorials. When built in code, it defaults to null and empty lists.
 */
package ua.renlalix.ap24v6.currencyexchange.main

import com.google.gson.annotations.SerializedName

import ua.renlalix.ap24v6.services.serviceslist.models.ServiceLinksModel

class UserPreferencesBean(
    @SerializedName("exchangerates") val exchangeRatesBean: ExchangeRatesBean? = null,
    @SerializedName("serviceLinks") val serviceLinks: List<ServiceLinksModel> = mutableListOf<ServiceLinksModel>(),
    @SerializedName("tutorials") val tutorials: List<ServiceLinksModel> = mutableListOf<ServiceLinksModel>()
)
