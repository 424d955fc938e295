/*
 * Gson-mapped holder of route, from-city and to-city lists plus a language tag; every field may be
 * null.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

data class TrainTicketsPopularRoutesBean(
        @SerializedName("routes")
        val routes: List<Route>?,
        @SerializedName("cityFrom")
        val cityFrom: List<City>?,
        @SerializedName("cityTo")
        val cityTo: List<City>?,
        @SerializedName("lang")
        val lang: String?) {

}
