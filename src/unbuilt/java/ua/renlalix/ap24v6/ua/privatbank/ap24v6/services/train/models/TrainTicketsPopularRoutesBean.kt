/*
 * Gson model of popular routes with origin and destination city lists and a lang string; every
 * field is null when absent.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

data class TrainTicketsPopularRoutesBean(
	@SerializedName("routes") val routes: List<PopularRouteBean>?,
	@SerializedName("cityFrom") val cityFrom: List<CityBean>?,
	@SerializedName("cityTo") val cityTo: List<CityBean>?,
	@SerializedName("lang") val lang: String?
)
