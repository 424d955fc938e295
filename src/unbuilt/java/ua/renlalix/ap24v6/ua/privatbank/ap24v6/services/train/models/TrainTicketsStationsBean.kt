/*
 * Gives each station its country and transport group names. Countries and groups are keyed by
 * parsed id. The station's transportGroupId picks the group, and the group's countryId picks the
 * country.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName
import ua.renlalix.core.utils.DimensionUtils

data class TrainTicketsStationsBean(
    @SerializedName("stations") var stations: List<StationBean>?,
    @SerializedName("countries") var countries: List<CountryBean>?,
    @SerializedName("transportGroups") var transportGroups: List<TransportGroupBean>?
) {
    fun prepareForUI() {
        val mapCountry = b.e.h_2<Int, CountryBean>()
        val mapTransportGroup = b.e.h_2<Int, TransportGroupBean>()

        countries?.forEach { country ->
            mapCountry.c(DimensionUtils.parseInt(country.id), country)
        }

        transportGroups?.forEach {
            mapTransportGroup.c(DimensionUtils.parseInt(it.id), it)
        }

        stations?.forEach {
            // A station whose group or country is not found is skipped and keeps its existing
            // names.
            val transportGroup = mapTransportGroup.a(it.transportGroupId) ?: return@forEach

            val country = mapCountry.a(DimensionUtils.parseInt(transportGroup.countryId)) ?: return@forEach

            // A null name becomes an empty string.
            it.countryName = country.name ?: ""
            it.transportGroupName = transportGroup.name ?: ""
        }
    }
}
