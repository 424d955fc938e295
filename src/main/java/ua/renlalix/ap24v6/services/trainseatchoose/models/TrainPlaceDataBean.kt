/*
 * A Serializable bundle of a car, its seat numbers and the train. seats defaults to an empty list.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrainPlaceDataBean(
    @SerializedName("car")
    val car: CarBean,
    @SerializedName("seats")
    val seats: List<SeatNumberBean> = listOf(),
    @SerializedName("train")
    val train: TrainBean
) : Serializable
