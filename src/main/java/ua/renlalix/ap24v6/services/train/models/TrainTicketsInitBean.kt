/*
 * Holds the initial train ticket search settings. Gson fills each field from the JSON key of the
 * same name, and a field stays null when its key is missing.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName

class TrainTicketsInitBean(

        @SerializedName("bothWaySeatsLimit")
        val bothWaySeatsLimit: Int?,
        @SerializedName("backTrainMinInterval")
        val backTrainMinInterval: Int?,
        @SerializedName("seatsLimit")
        val seatsLimit: Int?,
        @SerializedName("promo")
        val promo: Boolean?,
        @SerializedName("searchEndDays")
        val searchEndDays: Int?,
        @SerializedName("waitingListEndDays")
        val waitingListEndDays: Int?,
        @SerializedName("trainPriceMode")
        val trainPriceMode: String?
)
