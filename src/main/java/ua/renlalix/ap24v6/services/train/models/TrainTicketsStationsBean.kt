/*
 * Gson fills the station, country and transport-group lists. prepareForUI links each station to
 * its transport group and that group's country through two sparse maps keyed by id. It then copies
 * the country name into shortName and the group name into nameUa.
 */
package ua.renlalix.ap24v6.services.train.models

import androidx.collection.SparseArrayCompat
import com.google.gson.annotations.SerializedName
import ua.renlalix.core.utils.orZero

data class TrainTicketsStationsBean(
        @SerializedName("stations") var stations: List<Station>?,
        @SerializedName("countries") var countries: List<Country>?,
        @SerializedName("transportGroups") var transportGroups: List<TransportGroup>?) {

    fun prepareForUI() {
        val countryIdShortName = SparseArrayCompat<Country>(0)
        for (it in countries ?: emptyList()) {
            // A later country with the same id replaces an earlier one.
            countryIdShortName.put(
                    it.id.orZero(),
                    it)
        }
        val transportGroupIdShortName = SparseArrayCompat<TransportGroup>(0)
        for (it in transportGroups ?: emptyList()) {
            transportGroupIdShortName.put(
                    it.transportGroupId.orZero(),
                    it)
        }

        for (it in stations ?: emptyList()) {
            // Stations whose group or country is not found are skipped and keep their previous
            // names.
            val transportGroup = transportGroupIdShortName.get(it.transportGroupId)
                    ?: continue
            val country = countryIdShortName.get(
                    (transportGroup.countryId).orZero())
                    ?: continue
            // A country or group that is found but has no name yields an empty string.
            it.shortName = country.name ?: ""
            it.nameUa = transportGroup.transportGroupName ?: ""
        }
    }

    override fun toString(): String {
        return "TrainTicketsStationsBean(stations=${stations}, countries=${countries}, transportGroups=${transportGroups})"
    }
}
