/*
 * Wraps a JSON "cars" array, and holds an empty list when it is absent.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models

import com.google.gson.annotations.SerializedName

class CarsBean(
    @SerializedName("cars")
    val cars: List<CarDetailBean> = arrayListOf()
)
